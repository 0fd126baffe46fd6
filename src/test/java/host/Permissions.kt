package host

import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.content.res.Resources
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

/**
 * The manifest's normal permissions (internet among them) are granted, as a device grants them when it installs the app:
 * those the platform's own manifest declares with the normal protection level. Robolectric grants none, and knows the
 * level of few; the Facebook SDK refuses to run without internet.
 */
object Permissions {
    private const val ANDROID = "http://schemas.android.com/apk/res/android"

    @JvmStatic
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val normal = HashSet<String>()
        Resources.getSystem().assets.openXmlResourceParser("AndroidManifest.xml").use { platform ->
            while (platform.next() != XmlPullParser.END_DOCUMENT) {
                if (platform.eventType != XmlPullParser.START_TAG || platform.name != "permission") continue
                val level = platform.getAttributeIntValue(ANDROID, "protectionLevel", PermissionInfo.PROTECTION_NORMAL)
                if (level and PermissionInfo.PROTECTION_MASK_BASE == PermissionInfo.PROTECTION_NORMAL) normal.add(platform.getAttributeValue(ANDROID, "name"))
            }
        }
        shadowOf(app).grantPermissions(*requested.filter { it in normal }.toTypedArray())
    }
}

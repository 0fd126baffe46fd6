package host

import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's normal permissions (internet among them) are granted, as a device grants them
 * when it installs the app; Robolectric grants none, and the Facebook SDK refuses to run without internet.
 */
object Permissions {
    @JvmStatic
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val normal = requested.filter {
            runCatching { app.packageManager.getPermissionInfo(it, 0).protection == PermissionInfo.PROTECTION_NORMAL }.getOrDefault(false)
        }
        shadowOf(app).grantPermissions(*normal.toTypedArray())
    }
}

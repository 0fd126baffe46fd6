/*
 * Watches a SharedPreferences file and, whenever the deeplink key changes to a non-null value,
 * hands that value and the application to SdkManager.handleFirebaseDeepLink.
 */
package app.framework.common

import android.app.Application
import android.content.SharedPreferences

class DeepLinkPrefsListener(application: MatrixApplication) : SharedPreferences.OnSharedPreferenceChangeListener {
    val application: Application = application

    override fun onSharedPreferenceChanged(sp: SharedPreferences, key: String?) {
        if ("deeplink" == key) {
            val link = sp.getString(key, null)
            if (link != null) {
                SdkManager.handleFirebaseDeepLink(application, link)
            }
        }
    }
}

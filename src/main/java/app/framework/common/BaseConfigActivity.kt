/*
 * Base activity that gives each subclass a context with the user's locale and, when the
 * system-font setting is off, a fixed font scale, and that on every resume warns about a skewed
 * clock and makes the status bar transparent with light icons. The font setting comes from
 * PreferenceStore.globalPref, which MatrixApplication.onCreate assigns.
 */
package app.framework.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.framework.common.injection.RepositoryProvider
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import preference.PreferenceStore
import util.StatusBarUtils
import java.util.Locale
import kotlin.math.abs

abstract class BaseConfigActivity : AppCompatActivity() {

    final override fun attachBaseContext(base: Context) {
        val locale = RepositoryProvider.userLocale
        // Any exception from setting the default locale is swallowed, so the context is still
        // attached.
        try {
            Locale.setDefault(locale)
        } catch (e: Exception) {
        }
        val configuration = base.resources.configuration
        configuration.setLocale(locale)
        if (!PreferenceStore.globalPref.getBoolean("settings_system_font", true)) {
            configuration.fontScale = 1f
        }
        base.resources.updateConfiguration(configuration, base.resources.displayMetrics)
        super.attachBaseContext(base.createConfigurationContext(configuration))
    }

    override fun onResume() {
        super.onResume()
        if (abs(RepositoryProvider.store.network.client.headerInterceptor.value.timeOffset) > 300) {
            ToastUtil.show(this, getString(R.string.error_wrong_system_time))
        }

        StatusBarUtils.setTransparent(window)
        StatusBarUtils.setLightMode(window, true)
    }
}

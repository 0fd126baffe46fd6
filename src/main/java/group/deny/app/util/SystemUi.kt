package group.deny.app.util

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The reader's full-screen mode and screen brightness. */
object SystemUi {
    /** Hides the status and navigation bars; a swipe from the edge shows them for a while. */
    fun hideSystemBars(view: View) {
        ViewCompat.getWindowInsetsController(view)?.apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun showSystemBars(view: View) {
        ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.systemBars())
    }

    /** Brightness 0..255 for this window; -1 follows the system setting. */
    fun setBrightness(window: Window, brightness: Int) {
        val params = window.attributes
        params.screenBrightness = if (brightness < 0) {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {
            brightness.coerceIn(1, 255) / 255f
        }
        window.attributes = params
    }
}

package app.framework.common.ui.reader

import android.view.View

/** Brings back the status and navigation bars that ViewUtils.hideSystemUi hid. */
class ShowSystemBarsRunnable(private val view: View) : Runnable {
    override fun run() {
        view.systemUiVisibility = view.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
    }
}

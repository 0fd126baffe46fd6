package systembars

import android.view.View
import group.deny.app.util.SystemUi

/** Shows the system bars again over the given view (posted when the reader's menu opens). */
class ShowSystemBars(private val view: View) : Runnable {
    override fun run() = SystemUi.showSystemBars(view)
}

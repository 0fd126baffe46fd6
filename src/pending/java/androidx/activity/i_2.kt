/*
 * Dispatches on c: code 0 passes d to k_2.a, code 1 always ends in an exception, code 2 touches
 * the shelf list only while the library fragment is visible, and any other code animates the
 * notifier view up by its height.
 */
package androidx.activity

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.a1_2
import androidx.appcompat.widget.z0_2
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.widgets.swipedismiss.NotifierView

// Runs one of several small tasks, chosen by [c], on the object [d].
class i_2(@JvmField val d: Any?, @JvmField val c: Int) : Runnable {

    override fun run() {
        when (c) {
            0 -> k_2.a(d as k_2)

            1 -> {
                j_2.g(d)
                throw NullPointerException()
            }

            2 -> {
                val fragment = d as LibraryFragment
                if (fragment.isVisible) {
                    fragment.mBinding.shelfList.s0(0)
                }
            }

            else -> {
                val view = d as NotifierView
                // A delay of 0 or less leaves the view alone; with height 200 and delay 3000 ms it
                // moves to -200 after three seconds, running a1_2 at the start and z0_2 at the
                // end.
                if (view.autoHideDelay > 0L) {
                    view.animate()
                        .withEndAction(z0_2(view, 3))
                        .withStartAction(a1_2(view, 7))
                        .translationY(-view.height.toFloat())
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setStartDelay(view.autoHideDelay)
                        .start()
                }
            }
        }
    }
}

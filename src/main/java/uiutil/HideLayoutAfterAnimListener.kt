/*
 * When the animation it listens to ends, sets the given layout to GONE, but only if the fragment
 * is visible at that moment.
 */
package uiutil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class HideLayoutAfterAnimListener(
    val fragment: Fragment,
    val layout: FrameLayout
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.isVisible) { // 确保Fragment当前可见
            layout.visibility = View.GONE
        }
    }
}

/*
 * Sets the layout to GONE when the watched animation ends, and skips this when the fragment is not
 * visible at that moment.
 */
package uiutil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class HideLayoutOnEndListener(val fragment: Fragment, val layout: FrameLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.isVisible) {
            layout.visibility = View.GONE
        }
    }
}

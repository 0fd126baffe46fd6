/*
 * Listener for slideInFromRight. When the animation starts, it puts the layout one screen width to
 * the right and makes it visible. When the animation ends or is canceled, it clears the fragment's
 * stored animator.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

internal class SlideInFromRightListener(
    val fragment: EmailBaseFragment<*>,
    layout: ConstraintLayout
) : Animator.AnimatorListener {
    val layout: View = layout

    override fun onAnimationCancel(animator: Animator) {
        fragment.slideInFromRightAnimator = null
    }

    override fun onAnimationEnd(animator: Animator) {
        fragment.slideInFromRightAnimator = null
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        // Matches the animator's first frame, for example 1080f, before the layout becomes
        // visible.
        layout.translationX = (fragment.mScreenWidth)
        layout.visibility = View.VISIBLE
    }
}

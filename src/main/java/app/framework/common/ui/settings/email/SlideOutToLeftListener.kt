/*
 * Listener for slideOutToLeft. When the animation ends, it hides the layout with GONE and restores
 * translationX to 0 and alpha to 1, so a later slide-in starts from a neutral state. On end or
 * cancel, it clears the fragment's stored animator.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

internal class SlideOutToLeftListener(
    layout: ConstraintLayout,
    val fragment: EmailBaseFragment<*>
) : Animator.AnimatorListener {
    val layout: View = layout

    override fun onAnimationCancel(animator: Animator) {
        fragment.slideOutToLeftAnimator = null
    }

    override fun onAnimationEnd(animator: Animator) {
        // GONE frees the layout's space; the reset values matter only once the layout is shown
        // again.
        layout.visibility = View.GONE
        layout.translationX = EmailBaseFragment.DEFAULT_VALUE.toFloat()
        layout.alpha = 1.0f
        fragment.slideOutToLeftAnimator = null
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}

/*
 * Makes the guide's tips container visible as soon as the animation it listens to starts, so the
 * container can begin hidden and appear with that animation. Cancel, end and repeat leave its
 * visibility as it is.
 */
package app.framework.common.ui.reader

import android.animation.Animator
import android.view.View

class ShowTipsAnimatorListener(val layout: GuideLayout) : Animator.AnimatorListener {

  // android.animation.Animator.AnimatorListener
  override fun onAnimationCancel(animator: Animator) {
  }

  // android.animation.Animator.AnimatorListener
  override fun onAnimationEnd(animator: Animator) {
  }

  // android.animation.Animator.AnimatorListener
  override fun onAnimationRepeat(animator: Animator) {
  }

  // android.animation.Animator.AnimatorListener
  override fun onAnimationStart(animator: Animator) {
    val textTipsContainer = layout.mBinding.textTipsContainer
    textTipsContainer.setVisibility(View.VISIBLE)
  }
}

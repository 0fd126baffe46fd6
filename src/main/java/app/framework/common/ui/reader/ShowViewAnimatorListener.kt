/*
 * Makes the given view visible when the animation starts, even if it was hidden or gone.
 * onAnimationStart does not fire again on repeats, so a repeating animation sets it only once, and
 * cancel and end leave it unchanged.
 */
package app.framework.common.ui.reader

import android.animation.Animator
import android.view.View

class ShowViewAnimatorListener(val view: View) : Animator.AnimatorListener {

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
    view.setVisibility(View.VISIBLE)
  }
}

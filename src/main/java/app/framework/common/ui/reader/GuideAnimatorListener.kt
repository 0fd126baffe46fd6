/*
 * Starts the two looping hint animations on the GuideLayout when the guide's intro animation ends,
 * and stores them in its hintAnimator and bounceAnimator fields. The image view passed in is made
 * visible as the intro starts. The centre circle grows to three times its size and fades to 20%
 * alpha, restarting every 800 ms. The tips container slides from 20 px below up to its place and
 * back, reversing every 800 ms. Both repeat without end, so they keep running until they are
 * stopped through the references kept on the layout.
 */
package app.framework.common.ui.reader

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class GuideAnimatorListener(val layout: GuideLayout, appCompatImageView: AppCompatImageView) : Animator.AnimatorListener {
  val view: View = appCompatImageView

  // android.animation.Animator.AnimatorListener
  override fun onAnimationStart(animator: Animator) {
    view.setVisibility(View.VISIBLE)
  }

  // android.animation.Animator.AnimatorListener
  override fun onAnimationCancel(animator: Animator) {
  }

  // android.animation.Animator.AnimatorListener
  override fun onAnimationRepeat(animator: Animator) {
  }

  // android.animation.Animator.AnimatorListener
  override fun onAnimationEnd(animator: Animator) {
    val layout = this.layout
    val centerCircle = layout.mBinding.centerCircle
    val ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(centerCircle, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 3.0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 3.0f), PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.2f))
    val objectAnimator = ofPropertyValuesHolder
    objectAnimator.setDuration(800L)
    val objectAnimator2 = objectAnimator
    objectAnimator2.addListener(ShowViewAnimatorListener(centerCircle))
    val objectAnimator3 = objectAnimator
    objectAnimator3.setRepeatCount(ValueAnimator.INFINITE)
    objectAnimator.start()
    layout.hintAnimator = objectAnimator
    val textTipsContainer = layout.mBinding.textTipsContainer
    val ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(textTipsContainer, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 20.0f, 0.0f))
    val objectAnimator4 = ofPropertyValuesHolder2
    objectAnimator4.setDuration(800L)
    val objectAnimator5 = objectAnimator4
    // ShowTipsAnimatorListener makes the tips container visible when this animation starts.
    objectAnimator5.addListener(ShowTipsAnimatorListener(layout))
    objectAnimator4.setRepeatCount(ValueAnimator.INFINITE)
    objectAnimator4.setRepeatMode(ValueAnimator.REVERSE)
    objectAnimator4.start()
    layout.bounceAnimator = objectAnimator4
  }
}

/*
 * Handles a press of submit with the comment text by choosing, from the star rating and the submit
 * button's alpha, one of four paths: pulse the input, pulse the stars, submit the score before the
 * comment, or submit the comment directly. The rating shown is compared with fragment.score, the
 * score last stored for this book, so a changed rating is always sent before the comment.
 */
package app.framework.common.ui.bookdetail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator

internal class CommentDialogFragmentEnsureViewsAndSubscribeClosure4(
    private val fragment: CommentDialogFragment
) : (String) -> Unit {

    override fun invoke(msg: String) {
        // The float rating is truncated, so 3.7 stars gives 3, and that whole number is compared
        // with fragment.score.
        val score = fragment.binding.scoreView.binding.storyDevelopmentRating.rating.toInt()
        if (score != fragment.score) {
            if (fragment.binding.commentEditSubmit.alpha != 1f) {
                // Submit is not ready yet: shake the input to draw attention to it
                val holders = arrayOf(
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f)
                )
                // The keyframes 1, 1.08, 1, 1.08, 1 run linearly over 500 ms, which makes two
                // quick pulses that end at normal size.
                val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                    fragment.binding.commentEditInput,
                    *holders
                ).apply {
                    duration = 500
                    interpolator = LinearInterpolator()
                }
                scaleAnim.start()
            } else {
                // The rating changed, so it is submitted first and the comment follows in the callback
                fragment.binding.commentEditSubmit.isEnabled = false
                fragment.binding.commentEditInput.isEnabled = false
                // Both controls stay disabled until a result arrives;
                // CommentDialogFragmentEnsureViewsAndSubscribeResultClosure turns them back on.
                fragment.binding.scoreView.setOnSubmitListener(ScoreSubmitListener(msg, fragment))
                fragment.binding.scoreView.submitScore()
            }
        } else {
            if (fragment.binding.commentEditSubmit.alpha != 1f) {
                // With no score stored (0), the stars are pulsed so the user rates first;
                // otherwise the input is pulsed.
                val target = if (fragment.score == 0) {
                    fragment.binding.scoreView.starView
                } else {
                    fragment.binding.commentEditInput
                }
                ObjectAnimator.ofPropertyValuesHolder(
                    target,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f)
                ).apply {
                    duration = 500
                    interpolator = LinearInterpolator()
                }.start()
            } else {
                fragment.binding.commentEditSubmit.isEnabled = false
                fragment.binding.commentEditInput.isEnabled = false
                // The rating is unchanged here, so only the comment is sent and no score request
                // is made.
                fragment.commentViewModel.submitComment(
                    fragment.type,
                    msg,
                    fragment.bookId,
                    fragment.chapterId,
                    0
                )
            }
        }
    }
}

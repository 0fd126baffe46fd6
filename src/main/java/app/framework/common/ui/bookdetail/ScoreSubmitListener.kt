/*
 * Finishes a score submission for the comment dialog. On error it re-enables the input and submit
 * button. On success it either submits the held text as a comment, or, when there is no text,
 * notifies the callback, shows a toast and dismisses.
 */
package app.framework.common.ui.bookdetail

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil

class ScoreSubmitListener(
    private val text: String,
    private val fragment: CommentDialogFragment
) : ScoreView.SubmitListener {

    override fun onError() {
        fragment.binding.commentEditSubmit.isEnabled = true
        fragment.binding.commentEditInput.isEnabled = true
    }

    override fun onSuccess() {
        if (text.isEmpty()) {
            // With empty text and any other type, nothing happens and the dialog stays open.
            if (fragment.type == 5 || fragment.type == 1) {
                fragment.callback?.onValuesChanged(fragment.chapterId, fragment.indexOfParagraph)
                ToastUtil.show(fragment.context, fragment.resources.getString(R.string.detail_comment_success))
                fragment.dismiss()
            }
        } else {
            fragment.commentViewModel.submitComment(fragment.type, text, fragment.bookId, fragment.chapterId, 0)
        }
    }
}

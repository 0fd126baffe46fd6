package app.framework.common.ui.bookdetail

import textevent.TextChangeEvent

internal class CommentDialogFragmentEnsureViewsAndSubscribeClosure7(
    private val fragment: CommentDialogFragment
) : (TextChangeEvent) -> Unit {

    override fun invoke(textChangeEvent: TextChangeEvent) {
        // Only reached after the filter saw more than 500 characters, so the count is fixed at the
        // cap.
        fragment.mBinding.commentEditCount.text = "500"
        // Cut the text back to the 500 character limit
        textChangeEvent.text?.delete(500, textChangeEvent.text?.length ?: 0)
    }
}

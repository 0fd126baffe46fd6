/*
 * Handles text that went over the limit by trimming it back to 500 characters.
 */
package app.framework.common.ui.bookdetail

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

internal class CommentDialogFragmentEnsureViewsAndSubscribeClosure7(
    private val fragment: CommentDialogFragment
) : (TextViewAfterTextChangeEvent) -> Unit {

    override fun invoke(textChangeEvent: TextViewAfterTextChangeEvent) {
        // The count is set to the final length rather than the typed one, because the text is cut
        // to exactly 500 below; for example, with 530 characters, indices 500 to 529 are deleted.
        fragment.binding.commentEditCount.text = "500"
        // Cut the text back to the 500 character limit
        textChangeEvent.editable?.delete(500, textChangeEvent.editable?.length ?: 0)
    }
}

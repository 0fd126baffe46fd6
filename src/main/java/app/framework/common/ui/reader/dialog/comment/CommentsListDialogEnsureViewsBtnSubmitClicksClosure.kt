/*
 * Maps a submit click to the comment input's text with surrounding whitespace trimmed.
 */
package app.framework.common.ui.reader.dialog.comment

internal class CommentsListDialogEnsureViewsBtnSubmitClicksClosure(
    private val dialog: CommentsListDialog,
) : (Unit) -> String {

    override fun invoke(request: Unit): String = dialog.mBinding.commentInput.text.toString().trim()
}

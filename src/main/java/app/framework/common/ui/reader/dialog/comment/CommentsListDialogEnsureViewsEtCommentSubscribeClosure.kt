/*
 * Enables submit on each text change only when the trimmed input is non-empty; null text disables
 * it.
 */
package app.framework.common.ui.reader.dialog.comment

internal class CommentsListDialogEnsureViewsEtCommentSubscribeClosure(
    private val dialog: CommentsListDialog
) : (CharSequence) -> Unit {

    override fun invoke(request: CharSequence) {
        dialog.mBinding.submitButton.isEnabled = dialog.mBinding.commentInput.text?.trim()?.length?.let { it > 0 } ?: false
    }
}

/*
 * Once a comment post returns, whatever its status, it re-enables the submit button and input and
 * clears the typed text, undoing the disable done at submission.
 */
package app.framework.common.ui.reader.dialog.comment

import app.comment.model.PostCommentResult
import resource.Resource as ComponentResource

internal class CommentsListDialogEnsureSubscribeResultClosure(
    private val dialog: CommentsListDialog,
) : Function1<ComponentResource<PostCommentResult>, Unit> {

    override fun invoke(request: ComponentResource<PostCommentResult>) {
        dialog.mBinding.submitButton.isEnabled = true
        dialog.mBinding.commentInput.isEnabled = true
        dialog.mBinding.commentInput.text?.clear()
    }
}

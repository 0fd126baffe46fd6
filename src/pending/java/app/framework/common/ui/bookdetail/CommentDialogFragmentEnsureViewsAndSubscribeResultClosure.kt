/*
 * Re-enables the submit button and input when any comment result arrives, without checking whether
 * it succeeded. This reverses the disabling done before a submit.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.PostCommentResult
import resource.Resource

internal class CommentDialogFragmentEnsureViewsAndSubscribeResultClosure(
    private val fragment: CommentDialogFragment
) : (Resource<PostCommentResult>) -> Unit {

    override fun invoke(it: Resource<PostCommentResult>) {
        fragment.mBinding.commentEditSubmit.isEnabled = true
        fragment.mBinding.commentEditInput.isEnabled = true
    }
}

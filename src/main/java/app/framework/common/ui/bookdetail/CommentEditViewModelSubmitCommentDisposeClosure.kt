/*
 * Success handler for a comment post. It wraps each PostCommentResult in a Success Resource and
 * emits it on the view model's commentSubject for its subscribers.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.PostCommentResult
import resource.Resource
import resource.ResourceStatus

internal class CommentEditViewModelSubmitCommentDisposeClosure(private val viewModel: CommentEditViewModel) :
        (PostCommentResult) -> Unit {

    override fun invoke(it: PostCommentResult) {
        viewModel.commentSubject.onNext(
            Resource(
                ResourceStatus.Success,
                it
            )
        )
    }
}

/*
 * Pushes each delete result, unchanged, into the view model's deleteCommentSubject for that
 * subject's subscribers.
 */
package app.framework.common.ui.comment

import app.model.Message
import resource.Resource

internal class CommentViewModelDeleteCommentDeleteCommentClosure3(
    private val viewModel: CommentViewModel
) : (Resource<Triple<Int, Int, Message>>) -> Unit {
    override fun invoke(res: Resource<Triple<Int, Int, Message>>) {
        viewModel.deleteCommentSubject.onNext(res)
    }
}

/*
 * Publishes a comments result on commentsSubject, then stores its nextCursor as lastCursor, which
 * falls back to 0 when the data or the cursor is null.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import app.model.CommentPage
import pa.Resource

internal class CommentViewModelGetAllCommentsDisposableClosure3(
    private val viewModel: CommentViewModel
) : (Resource<CommentPage<Comment>>) -> Unit {
    override fun invoke(res: Resource<CommentPage<Comment>>) {
        viewModel.commentsSubject.onNext(res)
        viewModel.lastCursor = res.data?.nextCursor?.toInt() ?: 0
    }
}

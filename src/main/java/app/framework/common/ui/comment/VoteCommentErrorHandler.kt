/*
 * When a vote request fails, clears the comment's pinned flag and first emits the row pair as
 * Success with its vote fields untouched. It then emits an Error holding the code and description
 * from ErrorParser.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import errors.ErrorParser
import resource.Resource
import resource.ResourceStatus

internal class VoteCommentErrorHandler(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<Int, Comment>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        comment.pinned = false
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
        viewModel.voteResultSubject.onNext(
            Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
        )
    }
}

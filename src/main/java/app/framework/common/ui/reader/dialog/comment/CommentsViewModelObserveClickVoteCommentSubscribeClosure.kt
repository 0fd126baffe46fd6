/*
 * Handles a vote click by asking the server to set the like to the opposite of the comment's
 * current voted flag, then updating that comment object in place and reporting through the view
 * model's vote result subject. On success the vote count moves by one; on error the comment is
 * unpinned and two resources are emitted, first a success with the pair and then an error with the
 * parsed code and description.
 */
package app.framework.common.ui.reader.dialog.comment

import errors.ErrorParser

import app.comment.model.Comment
import kotlin.jvm.internal.Lambda
import resource.Resource
import resource.ResourceStatus

internal class CommentsViewModelObserveClickVoteCommentSubscribeClosure(
    private val viewModel: CommentsViewModel
) : Lambda<Unit>(1), (Pair<Int, Comment>) -> Unit {
    override fun invoke(pair: Pair<Int, Comment>) {
        val comment = pair.second
        val commentId = comment.commentId
        val shouldVote = !comment.isVoted

        val disposable = viewModel.commentRepository.submitCommentLike(commentId, shouldVote)
            .doOnSuccess {
                comment.pinned = false
                // Voted flag is read after the request completes; for example a voted comment with
                // 5 votes becomes unvoted with 4.
                if (comment.isVoted) {
                    comment.isVote = 0
                    comment.voteNum -= 1
                } else {
                    comment.isVote = 1
                    comment.voteNum += 1
                }
                viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
            }
            .doOnError { e1 ->
                comment.pinned = false
                viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
                viewModel.voteResultSubject.onNext(
                    Resource(ResourceStatus.Error(ErrorParser.parse(e1).code, ErrorParser.parse(e1).desc), null)
                )
            }
            .subscribe({ }, { })
        viewModel.disposables.add(disposable)
    }
}

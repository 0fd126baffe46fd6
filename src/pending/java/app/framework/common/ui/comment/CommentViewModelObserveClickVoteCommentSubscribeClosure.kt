/*
 * For each clicked (position, comment) pair, requests the opposite of the comment's current vote
 * state. The success and error handlers update the comment and emit results. The subscription is
 * held in the view model's disposables.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment

internal class CommentViewModelObserveClickVoteCommentSubscribeClosure(
    private val viewModel: CommentViewModel
) : (Pair<Int, Comment>) -> Unit {
    override fun invoke(pair: Pair<Int, Comment>) {
        val comment: Comment = pair.second
        viewModel.disposables.add(
            viewModel.actionStore.vote(comment.commentId, !comment.isVoted())
                .doOnSuccess(VoteCommentSuccessHandler(comment, viewModel, pair))
                .doOnError(VoteCommentErrorHandler(comment, viewModel, pair))
                .subscribe()
        )
    }
}

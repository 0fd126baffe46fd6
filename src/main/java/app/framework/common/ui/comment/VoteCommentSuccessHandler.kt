/*
 * When a vote request succeeds, clears pinned and flips the local vote. A voted comment goes to
 * isVote 0 and one fewer vote; otherwise it goes to isVote 1 and one more, e.g. unvoted at 4
 * becomes voted at 5. Finally the row pair is emitted as Success.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import resource.Resource
import resource.ResourceStatus

internal class VoteCommentSuccessHandler(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<Int, Comment>
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        comment.pinned = false
        if (comment.isVoted) {
            comment.isVote = 0
            comment.voteNum--
        } else {
            comment.isVote = 1
            comment.voteNum++
        }
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
    }
}

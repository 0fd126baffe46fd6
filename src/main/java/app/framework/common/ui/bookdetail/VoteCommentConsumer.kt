/*
 * When a vote call succeeds, the comment's vote state is flipped locally and pinned is cleared.
 * Success is then emitted with the original pair on voteResultSubject, and the message payload is
 * ignored.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.Comment
import resource.Resource
import resource.ResourceStatus

class VoteCommentConsumer(private val comment: Comment, private val viewModel: BookDetailViewModel, private val pair: Pair<Int, Comment>) : (Any) -> Unit {
    override fun invoke(message: Any) {
        comment.pinned = false
        // isVoted is checked before isVote changes, so a voted comment with voteNum 5 becomes
        // isVote 0 and voteNum 4.
        if (comment.isVoted) {
            comment.isVote = 0
            comment.voteNum = comment.voteNum - 1
        } else {
            comment.isVote = 1
            comment.voteNum = comment.voteNum + 1
        }
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
    }
}

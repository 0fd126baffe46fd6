package app.framework.common.ui.comment

import app.comment.model.Comment
import app.model.Message
import pa.Resource
import pa.ResourceStatus

internal class VoteCommentSuccessHandler(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<Int, Comment>
) : (Message) -> Unit {
    /**
     * Flips the vote state and count locally only after the server confirms, then notifies with
     * the same pair.
     */
    override fun invoke(it: Message) {
        comment.pinned = false
        if (comment.isVoted()) {
            comment.isVote = 0
            comment.voteNum--
        } else {
            comment.isVote = 1
            comment.voteNum++
        }
        viewModel.voteSubject.onNext(Resource(ResourceStatus.Success, pair))
    }
}

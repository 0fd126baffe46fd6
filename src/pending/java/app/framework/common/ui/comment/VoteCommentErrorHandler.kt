package app.framework.common.ui.comment

import app.comment.model.Comment
import androidx.activity.j_2
import androidx.activity.v_2
import pa.Resource
import pa.ResourceStatus

internal class VoteCommentErrorHandler(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<Int, Comment>
) : (Throwable) -> Unit {
    /**
     * First sends Success with the unchanged pair so the row is redrawn without the pinned style,
     * then sends the error.
     */
    override fun invoke(it: Throwable) {
        comment.pinned = false
        viewModel.voteSubject.onNext(Resource(ResourceStatus.Success, pair))
        viewModel.voteSubject.onNext(
            Resource(ResourceStatus.Error(v_2.a(it, "it", it), j_2.e(it, "desc")), null)
        )
    }
}

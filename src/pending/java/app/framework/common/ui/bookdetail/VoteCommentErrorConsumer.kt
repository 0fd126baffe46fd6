package app.framework.common.ui.bookdetail

import androidx.activity.j_2
import androidx.activity.v_2
import app.comment.model.Comment
import resource.Resource
import resource.ResourceStatus

class VoteCommentErrorConsumer(private val comment: Comment, private val viewModel: BookDetailViewModel, private val pair: Pair<Int, Comment>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        comment.pinned = false
        // The unchanged pair is emitted as success before the error, so subscribers see the
        // cleared pin first.
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Error(v_2.a(it, "it", it), j_2.e(it, "desc")), null))
    }
}

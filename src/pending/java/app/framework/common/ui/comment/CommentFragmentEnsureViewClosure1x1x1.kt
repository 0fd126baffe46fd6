package app.framework.common.ui.comment

import app.comment.model.Comment
import app.framework.common.ui.activitycenter.CallbackWrapper
import app.framework.common.ui.bookdetail.DetailPaymentDispatcher
import app.framework.common.ui.bookdetail.FunctionConsumer
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.internal.operators.single.k_2

/** 删除按钮点击处理 */
internal class CommentFragmentEnsureViewClosure1x1x1(
    private val fragment: CommentFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {

    /**
     * Deletes the comment and carries its position and id through to the result.
     */
    override fun invoke() {
        with(fragment.viewModel) {
            val commentId = comment.commentId
            val request = commentRepository.deleteComment(commentId)
            val mapped = j_2(request, CallbackWrapper(2, CommentViewModelDeleteCommentDeleteCommentClosure(position, commentId)))
            // The fallback wraps the mapped request, so errors reach the same consumer.
            val fallback = k_2(mapped, DetailPaymentDispatcher(1), null)
            // Registered in disposables so that it is released along with the view model.
            disposables.add(
                d_2(fallback, FunctionConsumer(8, CommentViewModelDeleteCommentDeleteCommentClosure3(this))).i()
            )
        }
    }
}

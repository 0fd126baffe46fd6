/*
 * Deletes one comment through the view model's repository and hands the outcome, keyed by row
 * position and comment id, to a view model closure.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import resource.Resource

/** 删除按钮点击处理 */
internal class CommentFragmentEnsureViewClosure1x1x1(
    private val fragment: CommentFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {

    override fun invoke() {
        with(fragment.viewModel) {
            val commentId = comment.commentId
            // The server reply is replaced by a fixed message. Position and id travel through the
            // closure instead.
            val request = commentRepository.deleteComment(commentId).map { app.model.Message(0, "") }
            val mapped = request.map(CommentViewModelDeleteCommentDeleteCommentClosure(position, commentId))
            // Errors become an error Resource, so the subscriber receives them as values.
            val fallback = mapped.onErrorReturn { Resource.error(it) }
            disposables.add(
                fallback.subscribe(CommentViewModelDeleteCommentDeleteCommentClosure3(this)::invoke)
            )

        }
    }
}

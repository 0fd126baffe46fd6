package app.framework.common.ui.reader.dialog.comment

import app.framework.common.IndexedFunction
import app.framework.common.ui.comment.IndexedConsumer
import app.framework.common.ui.mine.IndexedErrorConsumer
import app.comment.model.Comment
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2

/**
 * Deletes one comment; position and id are passed on together so the result can be checked against
 * the list.
 */
internal class CommentsListDialogEnsureViewsClosure5x1(
    private val dialog: CommentsListDialog,
    private val position: Int,
    private val comment: Comment,
) : Function0<Unit> {

    override fun invoke() {
        val viewModel = dialog.viewModel
        val commentId = comment.commentId
        // Wraps the delete request into a result, maps failures to an error result and hands the outcome to the view model
        val deleteSingle = viewModel.commentRepository.deleteComment(commentId)
        // The mapped result carries both position and comment id.
        val mapped = j_2(
            deleteSingle,
            IndexedConsumer(13, CommentsViewModelDeleteCommentDeleteCommentClosure(position, commentId)),
        )
        val errorHandled = SingleOnErrorReturn(mapped, IndexedFunction(10), null)
        val disposable = d_2(
            errorHandled,
            IndexedErrorConsumer(12, CommentsViewModelDeleteCommentDeleteCommentClosure3(viewModel)),
        ).subscribe()
        // Adding the subscription to the view model's disposables lets it be cleared with the view
        // model.
        viewModel.disposables.add(disposable)
    }
}

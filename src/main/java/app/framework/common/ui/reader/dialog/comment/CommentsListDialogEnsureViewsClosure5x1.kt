package app.framework.common.ui.reader.dialog.comment

import app.comment.model.Comment
import errors.ErrorParser
import resource.Resource
import resource.ResourceStatus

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
        val deleteSingle = viewModel.commentRepository.deleteComment(commentId).map { app.model.Message(0, "") }
        // The mapped result carries both position and comment id.
        val mapped = deleteSingle.map(CommentsViewModelDeleteCommentDeleteCommentClosure(position, commentId))
        val errorHandled = mapped.onErrorReturn {
            Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
        }
        val disposable = errorHandled.doOnSuccess(CommentsViewModelDeleteCommentDeleteCommentClosure3(viewModel)).subscribe()
        // Adding the subscription to the view model's disposables lets it be cleared with the view
        // model.
        viewModel.disposables.add(disposable)
    }
}

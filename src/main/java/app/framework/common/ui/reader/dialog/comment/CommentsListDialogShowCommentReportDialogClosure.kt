/*
 * Opens a report dialog for one comment and, once the user picks an issue type, sends the report
 * through the outer dialog's view model, pushing the outcome to its report subject.
 */
package app.framework.common.ui.reader.dialog.comment

import app.framework.common.ui.comment.dialog.CommentReportDialog
import errors.ErrorParser
import kotlin.jvm.internal.Lambda
import resource.Resource
import resource.ResourceStatus

internal class CommentsListDialogShowCommentReportDialogClosure(
    private val outer: CommentsListDialog, private val commentId: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val dialog = CommentReportDialog()
        // Errors become an error resource with the parsed code and description, so the subject
        // gets a value on both success and failure, and the subscription is tracked in the view
        // model's disposables.
        dialog.issueSelectedCallback = { issueType ->
            val viewModel = outer.viewModel
            val disposable = viewModel.reportRepository.reportComment(commentId, issueType)
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn { Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null) }
                .doOnSuccess { viewModel.reportSubject.onNext(it) }
                .subscribe()
            viewModel.disposables.add(disposable)
        }
        dialog.show(outer.childFragmentManager, null)
    }
}

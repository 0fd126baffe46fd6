/*
 * Re-emits each report Resource, unchanged, on the view model's reportSubject for observers of
 * report results.
 */
package app.framework.common.ui.comment

import app.model.ComplaintChapter
import resource.Resource

internal class CommentViewModelReportCommentDisposableClosure3(
    private val viewModel: CommentViewModel
) : (Resource<ComplaintChapter>) -> Unit {
    override fun invoke(it: Resource<ComplaintChapter>) {
        viewModel.reportSubject.onNext(it)
    }
}

/*
 * Forwards each comment report result to the view model's issueResults via onNext, where its
 * observers receive it.
 */
package app.framework.common.ui.bookdetail

import app.model.ComplaintChapter
import resource.Resource

class ReportBookViewModelReportCommentDisposableClosure3(private val viewModel: ReportBookViewModel) : (Resource<ComplaintChapter>) -> Unit {
    override fun invoke(result: Resource<ComplaintChapter>) {
        viewModel.issueResults.onNext(result)
    }
}

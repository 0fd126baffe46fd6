/*
 * Pushes each chapter-issue report result into the view model's reportResults via onNext for its
 * observers.
 */
package app.framework.common.ui.bookdetail

import app.model.Message
import resource.Resource

class ReportBookViewModelReportChapterIssuesDisposableClosure3(private val viewModel: ReportBookViewModel) : (Resource<Message>) -> Unit {
    override fun invoke(result: Resource<Message>) {
        viewModel.reportResults.onNext(result)
    }
}

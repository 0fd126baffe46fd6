/*
 * Pushes each report Resource, success or error, into the view model's misc store for its
 * observers.
 */
package app.framework.common.ui.reader

import app.model.ChapterFinish
import resource.Resource

internal class ReportingViewModelActionReportDisposableClosure3(
    private val reportingViewModel: ReportingViewModel
) : (Resource<ChapterFinish>) -> Unit {
    override fun invoke(result: Resource<ChapterFinish>) {
        reportingViewModel
            .miscStore
            .onNext(result)
    }
}

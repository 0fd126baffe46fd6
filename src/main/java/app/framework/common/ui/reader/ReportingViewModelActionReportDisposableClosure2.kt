/*
 * Turns an Int into a reading-time report request for the current user and wraps the outcome in a
 * Resource. A ChapterFinish becomes a Success resource. Any error is parsed into a code and
 * description and emitted as an Error resource with no data, so the returned Single delivers
 * failures as values instead of failing downstream.
 */
package app.framework.common.ui.reader

import errors.ErrorParser

import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.model.ChapterFinish
import resource.Resource
import resource.ResourceStatus

internal class ReportingViewModelActionReportDisposableClosure2(
    private val reportingViewModel: ReportingViewModel
) : (Int) -> Single<out Resource<ChapterFinish>> {

    override fun invoke(date: Int): Single<out Resource<ChapterFinish>> {
        val source = reportingViewModel.repository.reportReadingTime(RepositoryProvider.getUserId(), date, true)
        val map = SingleMap(source) { it: ChapterFinish ->
            Resource(ResourceStatus.Success, it)
        }

        return SingleOnErrorReturn<Resource<ChapterFinish>>(
            map,
            { it: Throwable ->
                val code = ErrorParser.parse(it).code
                val desc = ErrorParser.parse(it).desc
                Resource(ResourceStatus.Error(code, desc), null)
            },
            null
        )
    }
}

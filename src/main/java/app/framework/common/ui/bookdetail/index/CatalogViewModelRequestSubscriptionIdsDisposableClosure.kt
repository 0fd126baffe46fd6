/*
 * Forwards each ChapterPriceInfo it receives to the view model's subscriptionIdsSubject, for use
 * as a subscribe callback.
 */
package app.framework.common.ui.bookdetail.index

import app.model.ChapterPriceInfo

internal class CatalogViewModelRequestSubscriptionIdsDisposableClosure(
    private val viewModel: CatalogViewModel
) : (ChapterPriceInfo) -> Unit {
    override fun invoke(info: ChapterPriceInfo) {
        viewModel.subscriptionIdsSubject.onNext(info)
    }
}

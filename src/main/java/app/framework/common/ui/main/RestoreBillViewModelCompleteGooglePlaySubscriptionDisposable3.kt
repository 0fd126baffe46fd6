/*
 * Pushes each PaymentResult Resource into the view model's restoreResultSubject, so that subject's
 * observers receive it.
 */
package app.framework.common.ui.main

import app.model.PaymentResult
import resource.Resource

class RestoreBillViewModelCompleteGooglePlaySubscriptionDisposable3(
        private val viewModel: RestoreBillViewModel
) : (Resource<PaymentResult>) -> Unit {
    override operator fun invoke(p1: Resource<PaymentResult>) = viewModel.restoreResultSubject.onNext(p1)
}

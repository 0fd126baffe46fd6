/*
 * Maps a PaymentResult to a Resource with Success status, for use as a stream mapping function.
 */
package app.framework.common.ui.main

import app.model.PaymentResult
import resource.Resource
import resource.ResourceStatus

internal object RestoreBillViewModelCompleteGooglePlaySubscriptionDisposable1 :
    (PaymentResult) -> Resource<PaymentResult> {
    override operator fun invoke(it: PaymentResult): Resource<PaymentResult> =
        Resource(ResourceStatus.Success, it)
}

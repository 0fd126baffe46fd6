/*
 * Success callback for the newer Google Play subscription flow that saves the captured sku through
 * the local provider, tagged "googleplay", and ignores the result.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class PurchaseDataRepositoryCompleteGooglePlaySubscriptionNewClosure(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : (PaymentResultModel) -> Unit {
    override fun invoke(result: PaymentResultModel) {
        repository.coreStore.localProvider.saveSkuInfo(sku, "googleplay")
    }
}

/*
 * Success callback for a Google Play subscription payment that saves the captured sku through the
 * local provider, tagged "googleplay", and never reads the result.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class PurchaseDataRepositoryCompleteGooglePlaySubscriptionClosure(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : (PaymentResultModel) -> Unit {
    override fun invoke(result: PaymentResultModel) {
        repository.coreStore.localProvider.saveSkuInfo(sku, "googleplay")
    }
}

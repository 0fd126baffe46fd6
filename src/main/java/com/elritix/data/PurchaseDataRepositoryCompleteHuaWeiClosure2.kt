/*
 * Success callback for a Huawei payment that records the purchased sku in the local database,
 * tagged with the channel captured when the callback was built.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class PurchaseDataRepositoryCompleteHuaWeiClosure2(
    private val repository: PurchaseDataRepository,
    private val sku: String,
    private val huaweiChannel: String?
) : (PaymentResultModel) -> Unit {
    /**
     * Saves the sku; a null huaweiChannel falls back to "huawei".
     */
    override fun invoke(result: PaymentResultModel) {
        // The result argument is never read, so only the constructor values decide what gets
        // stored.
        with(repository.coreStore) {
            database.saveSkuInfo(sku, huaweiChannel ?: "huawei")
        }
    }
}

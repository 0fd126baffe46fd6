/*
 * Success callback for a completed Google Play payment that records the purchased sku in the local
 * database.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

//订单完成成功后本地信息处理
internal class PurchaseDataRepositoryCompleteGooglePlayClosure2(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : (PaymentResultModel) -> Unit {
    override fun invoke(result: PaymentResultModel) {
        // The payment result is ignored: only the sku captured at construction is stored, always
        // tagged with the "googleplay" channel.
        repository.coreStore.database.saveSkuInfo(sku, "googleplay")
    }
}

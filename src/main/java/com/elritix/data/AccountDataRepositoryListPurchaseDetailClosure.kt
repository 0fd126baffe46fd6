/*
 * Maps network purchase records to domain PurchaseDetail objects, copying fee, coin, premium,
 * product, channel and currency fields.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseDetailModel
import app.model.PurchaseDetail

internal object AccountDataRepositoryListPurchaseDetailClosure : (List<PurchaseDetailModel>) -> List<PurchaseDetail> {
    override fun invoke(list: List<PurchaseDetailModel>): List<PurchaseDetail> {
        return list.map {
            // Arguments are passed by position, so their order must match the PurchaseDetail
            // constructor.
            PurchaseDetail(
                it.orderFee,
                it.orderCoin,
                it.orderPremium,
                it.orderModify,
                it.productName,
                it.channelName,
                it.currencyCode
            )
        }
    }
}

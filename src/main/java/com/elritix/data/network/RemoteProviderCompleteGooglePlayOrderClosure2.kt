/*
 * Builds a payment result from a recharge response's code, description and data, plus the purchase
 * token and sku captured at construction.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

internal class RemoteProviderCompleteGooglePlayOrderClosure2(
    private val purchaseToken: String,
    private val sku: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel =
        PaymentResultModel(it.code, it.desc, it.data, purchaseToken, sku)
}

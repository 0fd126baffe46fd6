/*
 * Builds a payment result from a recharge response's code, description and data plus the captured
 * purchase token; no sku is passed.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

internal class RemoteProviderCompleteGooglePlaySubscriptionClosure(
    private val purchaseToken: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel =
        PaymentResultModel(it.code, it.desc, it.data, purchaseToken)
}

/*
 * Copies a recharge response's code, description and data into a payment result and adds the
 * captured purchase token, without a sku.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

internal class RemoteProviderCompleteGooglePlaySubscriptionNewClosure(
    private val purchaseToken: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel =
        PaymentResultModel(it.code, it.desc, it.data, purchaseToken)
}

/*
 * Stateless mapper that turns a retain-payment network model into an app-level RetainPayment,
 * copying its content, visibility flag and title.
 */
package com.elritix.data

import com.elritix.data.network.model.RetainPaymentModel
import app.model.RetainChargeInfo
import app.model.RetainPayment

internal object PurchaseDataRepositoryGetPaymentRetainClosure : Function1<RetainPaymentModel, RetainPayment> {
    /**
     * Charge info is optional: a null model gives null here rather than an exception, and
     * otherwise all 15 fields are copied positionally.
     */
    override fun invoke(model: RetainPaymentModel): RetainPayment = RetainPayment(
        model.retainChargeInfoModel?.let { RetainChargeInfo(it.badgeColor, it.badgeText, it.coinNum, it.id, it.name, it.originalPrice, it.premium, it.premiumNum, it.priceValue, it.prize, it.currencyCode, it.retainId, it.originalCoin, it.originalPremium,it.originalVipPremium) },
        model.content, model.isShow, model.title
    )
}

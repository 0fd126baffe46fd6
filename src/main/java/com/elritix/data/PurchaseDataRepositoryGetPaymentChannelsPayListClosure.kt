/*
 * Stateless mapper that builds an app-level PaymentChannelsPayList by mapping every channel and
 * product through their mappers and copying the review flag and user prize number unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsPayListModel
import app.mapper.mapPaymentChannel
import app.mapper.mapPurchaseProduct
import app.model.PaymentChannelsPayList

internal object PurchaseDataRepositoryGetPaymentChannelsPayListClosure : Function1<PaymentChannelsPayListModel, PaymentChannelsPayList> {
    override fun invoke(model: PaymentChannelsPayListModel) = PaymentChannelsPayList(
        model.channels.map { it.mapPaymentChannel() },
        model.products.map { it.mapPurchaseProduct() },
        model.isReview,
        model.userPrizeNumber
    )
}

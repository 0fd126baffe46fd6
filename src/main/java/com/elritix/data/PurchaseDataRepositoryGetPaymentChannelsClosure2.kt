/*
 * Stateless mapper that converts a network channels model into app-level PaymentChannels by
 * mapping each channel through mapPaymentChannel and keeping the isReview flag.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import app.mapper.mapPaymentChannel
import app.model.PaymentChannels

internal object PurchaseDataRepositoryGetPaymentChannelsClosure2 : Function1<PaymentChannelsModel, PaymentChannels> {
    override fun invoke(model: PaymentChannelsModel): PaymentChannels = PaymentChannels(
        model.channels.map { it.mapPaymentChannel() },
        model.isReview
    )
}

/*
 * Error handler for the payment-channel fetch that either passes the failure to the emitter or
 * ends the stream with an empty channel list.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import io.reactivex.Emitter

internal class PurchaseDataRepositoryGetPaymentChannelsClosure1x2(
    private val model: PaymentChannelsModel?,
    private val refresh: Boolean,
    private val emitter: Emitter<PaymentChannelsModel>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors only when refresh is true and the model has no channels, for example when it is
        // null; otherwise the model is not re-emitted and an empty one is sent instead.
        if (model?.channels.isNullOrEmpty() && refresh) {
            emitter.onError(error)
        } else {
            emitter.onNext(PaymentChannelsModel(emptyList(), false))
            emitter.onComplete()
        }
    }
}

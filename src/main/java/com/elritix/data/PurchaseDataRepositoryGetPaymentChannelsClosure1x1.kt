/*
 * Success handler for the payment-channel fetch: it caches the response and a timestamp keyed by
 * user id and mark, then emits the model once and completes the Rx stream.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import io.reactivex.Emitter

internal class PurchaseDataRepositoryGetPaymentChannelsClosure1x1(
    private val repository: PurchaseDataRepository,
    private val mark: String,
    private val emitter: Emitter<PaymentChannelsModel>
) : (PaymentChannelsModel) -> Unit {
    override fun invoke(model: PaymentChannelsModel) {
        with(repository.coreStore.cache) {
            val currentTimeMillis = System.currentTimeMillis()
            val userId = repository.coreStore.getUserId().toString()
            // Both cache keys share the suffix "_<userId>_<mark>", so user 42 with mark "vip"
            // gives "payment_channel_time_42_vip" here and "payment_channel_42_vip" below.
            putLong(currentTimeMillis, "payment_channel_time_" + userId + "_" + mark)
            // The model is serialized with the cache client's serializer so it can be stored as a
            // string.
            val json = PaymentChannelsModelJsonAdapter(client.serializer).toJson(model)
            putString("payment_channel_" + userId + "_" + mark, json)
        }
        // The model is emitted only after both cache writes are done, and onComplete ends the
        // stream after this single item.
        emitter.onNext(model)
        emitter.onComplete()
    }
}

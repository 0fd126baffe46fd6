package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * Adapts the coupon-prize response to a Message through the shared toMessage mapping.
 */
internal object BookDataRepositoryGetDedicatedCouponPrizeClosure : Function1<MessageModel, Message> {
    override fun invoke(it: MessageModel): Message {
        return it.toMessage()
    }
}

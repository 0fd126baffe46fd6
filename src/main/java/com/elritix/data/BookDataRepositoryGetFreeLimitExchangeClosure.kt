package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * Adapts the free-limit exchange response to a Message through the shared toMessage mapping.
 */
internal object BookDataRepositoryGetFreeLimitExchangeClosure : Function1<MessageModel, Message> {
    override fun invoke(it: MessageModel): Message {
        return it.toMessage()
    }
}

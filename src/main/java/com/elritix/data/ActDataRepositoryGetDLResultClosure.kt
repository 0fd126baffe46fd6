package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

/**
 * Stateless mapper from a network MessageModel to a Message, delegating the conversion to toMessage.
 */
internal object ActDataRepositoryGetDLResultClosure : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return it.toMessage()
    }
}

package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * Converts a server MessageModel to a Message through toMessage, as the inline email-code checks do.
 */
internal object AuthDataRepositoryCheckEmailCodeLoginClosure : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return it.toMessage()
    }
}

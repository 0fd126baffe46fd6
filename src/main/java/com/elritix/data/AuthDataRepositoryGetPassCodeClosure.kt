package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * Converts the password-code reply to a Message through toMessage, the same mapping the other
 * closures use.
 */
internal object AuthDataRepositoryGetPassCodeClosure : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return it.toMessage()
    }
}

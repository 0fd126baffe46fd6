package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

/**
 * An object that transforms a MessageModel to a Message.
 */
internal object AuthDataRepositorySendLoginCodeClosure : (MessageModel) -> Message {

    /**
     * Transforms a MessageModel to a Message.
     *
     * @param it The [MessageModel] to be transformed.
     * @return The transformed [Message].
     */
    override fun invoke(it: MessageModel): Message {
        // All conversion happens in toMessage. This object only adapts it to a function type.
        return it.toMessage()
    }
}

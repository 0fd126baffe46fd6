package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * All the conversion happens in toMessage, the same call the repository uses.
 */
internal object ProfileDataRepositorySaveUserPrefersClosure2 : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return it.toMessage()
    }
}

package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

internal object SystemDataRepositoryBindAppIdClosure : (MessageModel) -> Message {
    /**
     * Stateless singleton; all of the mapping is done by toMessage.
     */
    override fun invoke(it: MessageModel): Message = it.toMessage()
}

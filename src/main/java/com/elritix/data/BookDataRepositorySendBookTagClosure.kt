package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel
import kotlin.jvm.functions.Function1

object BookDataRepositorySendBookTagClosure : Function1<MessageModel, Message> {

    /**
     * Same MessageModel to Message conversion through toMessage as the other message mappers.
     */
    override fun invoke(model: MessageModel): Message {
        return model.toMessage()
    }

}

package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel
import kotlin.jvm.functions.Function1

object BookDataRepositoryVote2Closure : Function1<MessageModel, Message> {
    /**
     * Converts the vote response through the shared toMessage conversion.
     */
    override fun invoke(model: MessageModel): Message {
        return model.toMessage()
    }
}

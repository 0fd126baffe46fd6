package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel
import kotlin.jvm.functions.Function1

/**
 * Mapper to transform [MessageModel] to [Message]
 */
object BookDataRepositoryPostBookScoreClosure : Function1<MessageModel, Message> {

    /**
     * Delegates the whole conversion to toMessage, so this mapper adds no logic of its own.
     */
    override fun invoke(model: MessageModel): Message = model.toMessage()

}

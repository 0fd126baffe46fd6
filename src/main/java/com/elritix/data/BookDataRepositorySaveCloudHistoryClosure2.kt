package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel
import kotlin.jvm.functions.Function1

/**
 * Mapper to transform [MessageModel] to [Message]
 */
object BookDataRepositorySaveCloudHistoryClosure2 : Function1<MessageModel, Message> {

    /**
     * Delegates to toMessage, the same conversion the other message mappers use.
     */
    override fun invoke(model: MessageModel): Message = model.toMessage()

}

package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * @see [BookDataRepository.deleteCloudHistory]
 */
internal object BookDataRepositoryDeleteCloudHistoryClosure : (MessageModel) -> Message {
    /**
     * Converts the server reply for deleting cloud history through toMessage into a Message.
     */
    override fun invoke(it: MessageModel): Message = it.toMessage()
}

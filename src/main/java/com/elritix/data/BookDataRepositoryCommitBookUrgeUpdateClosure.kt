package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * @see [com.elritix.data.BookDataRepository.commitBookUrgeUpdate]
 */
internal object BookDataRepositoryCommitBookUrgeUpdateClosure : (MessageModel) -> Message {
    /**
     * Converts the server reply for an urge-update request into the app message model through
     * toMessage.
     */
    override fun invoke(it: MessageModel): Message = it.toMessage()
}

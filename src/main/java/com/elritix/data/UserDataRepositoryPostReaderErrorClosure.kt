package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object UserDataRepositoryPostReaderErrorClosure : (MessageModel) -> Message {
    /**
     * Same conversion as the feed post, via toMessage.
     */
    override fun invoke(it: MessageModel): Message = it.toMessage()
}

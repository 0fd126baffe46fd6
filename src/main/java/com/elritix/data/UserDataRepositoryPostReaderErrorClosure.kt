package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object UserDataRepositoryPostReaderErrorClosure : (MessageModel) -> Message {
    /**
     * Same conversion as the feed post, via x0_2.E.
     */
    override fun invoke(it: MessageModel): Message = it.toMessage()
}

package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * @see[com.elritix.data.BookDataRepository.addProofread]
 */
internal object BookDataRepositoryAddProofreadClosure : (MessageModel) -> Message {
    /**
     * Converts the server reply for a proofread submission into the app message model through
     * toMessage.
     */
    override fun invoke(it: MessageModel): Message = it.toMessage()
}

/*
 * Wraps MessageModel.toMessage as a function object that maps one network message model to a
 * Message.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

private object BookReportDataRepositoryBlockUserClosure : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message {
        return model.toMessage()
    }
}

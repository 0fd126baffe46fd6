/*
 * Turns the server reply to a like update into an app Message using the shared toMessage
 * conversion.
 */
package com.elritix.data.comment

import com.elritix.data.toMessage
import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object CommentDataRepositoryUpdateCommentLikeClosure2 : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return it.toMessage()
    }
}

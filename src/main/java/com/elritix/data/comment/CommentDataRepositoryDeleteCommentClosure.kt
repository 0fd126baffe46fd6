/*
 * Maps the response to a comment deletion into the app's Message type through the shared toMessage
 * conversion.
 */
package com.elritix.data.comment

import com.elritix.data.toMessage
import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object CommentDataRepositoryDeleteCommentClosure : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return it.toMessage()
    }
}

/*
 * Maps a MessageModel response into a Message by delegating to its toMessage conversion.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

object BookShelfDataRepositoryMarkUnlikeRecommendBookClosure : (MessageModel) -> Message {
    override fun invoke(it: MessageModel) = it.toMessage()
}

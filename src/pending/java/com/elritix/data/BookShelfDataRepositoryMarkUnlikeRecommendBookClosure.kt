package com.elritix.data

import com.google.android.play.core.assetpacks.mapMessage
import com.elritix.common.network.model.MessageModel
import model.Message

/**
 * Maps the server message returned for an unlike-recommend call into Message.
 */
object BookShelfDataRepositoryMarkUnlikeRecommendBookClosure : (MessageModel) -> Message {
    override fun invoke(it: MessageModel) = it.mapMessage()
}

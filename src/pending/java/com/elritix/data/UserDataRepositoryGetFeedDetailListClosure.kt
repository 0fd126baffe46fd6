package com.elritix.data

import mapper.mapUserFeed
import app.model.CardPair
import app.model.CommentReply
import com.elritix.data.network.model.FeedDetailModel

/**
 * Maps each feed entry to a CardPair, keeping list order and size.
 */
object UserDataRepositoryGetFeedDetailListClosure : Function1<List<FeedDetailModel>, List<CardPair>> {
    override fun invoke(list: List<FeedDetailModel>): List<CardPair> = list.map {
        CardPair(
            reply = it.reply?.let { reply ->
                CommentReply(
                    admName = reply.admName,
                    admContent = reply.admContent,
                    admCtime = reply.admCtime,
                    replyTimeSeconds = reply.replyTimeSeconds,
                    replyImages = reply.replyImages
                )
            },
            userFeed = it.userFeed?.mapUserFeed()
        )
    }
}

/*
 * Turns each feed detail into a CardPair whose first half is the admin reply and second half the
 * user's feed, keeping the list's order and size.
 */
package com.elritix.data

import app.mapper.mapUserFeed
import app.model.CardPair
import app.model.CommentReply
import com.elritix.data.network.model.FeedDetailModel

object UserDataRepositoryGetFeedDetailListClosure : Function1<List<FeedDetailModel>, List<CardPair>> {
    override fun invoke(list: List<FeedDetailModel>): List<CardPair> = list.map {
        // Either half stays null when the source lacks reply or userFeed; the reply's
        // replyTimeSeconds fills the time field.
        CardPair(
            first = it.reply?.let { reply ->
                CommentReply(
                    admName = reply.admName,
                    admContent = reply.admContent,
                    admCtime = reply.admCtime,
                    time = reply.replyTimeSeconds,
                    replyImages = reply.replyImages
                )
            },
            second = it.userFeed?.mapUserFeed()
        )
    }
}

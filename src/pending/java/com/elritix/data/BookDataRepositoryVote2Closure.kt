package com.elritix.data

import app.model.Message
import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.MessageModel
import functions.OneArgFunction

object BookDataRepositoryVote2Closure : OneArgFunction<MessageModel, Message> {
    /**
     * Converts the vote response through the shared x0_2.E conversion.
     */
    override fun invoke(model: MessageModel): Message {
        return x0_2.E(model)
    }
}

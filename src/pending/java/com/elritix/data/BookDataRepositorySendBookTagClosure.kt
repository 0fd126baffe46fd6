package com.elritix.data

import app.model.Message
import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.MessageModel
import functions.OneArgFunction

object BookDataRepositorySendBookTagClosure : OneArgFunction<MessageModel, Message> {

    /**
     * Same MessageModel to Message conversion through x0_2.E as the other message mappers.
     */
    override fun invoke(model: MessageModel): Message {
        return x0_2.E(model)
    }

}

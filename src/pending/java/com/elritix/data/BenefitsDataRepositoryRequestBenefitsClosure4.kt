package com.elritix.data

import com.google.android.play.core.assetpacks.mapMessage
import com.elritix.common.network.model.MessageModel
import model.Message

/**
 * Converts the server message into the domain message for the caller.
 */
object BenefitsDataRepositoryRequestBenefitsClosure4 :
    Function1<MessageModel, Message> {
    override fun invoke(it: MessageModel): Message {

        return run { it.mapMessage() }
    }
}

package com.elritix.data

import com.google.android.play.core.assetpacks.mapMessage
import com.elritix.common.network.model.MessageModel
import model.Message

/**
 * Converts the reuse response message into the domain message.
 */
object BenefitsDataRepositoryRequestReuseBenefitsClosure2 :
    Function1<MessageModel, Message> {
    override fun invoke(it: MessageModel): Message {

        return run { it.mapMessage() }
    }
}

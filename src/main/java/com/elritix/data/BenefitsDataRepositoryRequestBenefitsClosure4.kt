/*
 * Converts a MessageModel to the app's Message with toMessage; the run block adds nothing beyond
 * that call.
 */
package com.elritix.data

import com.elritix.data.toMessage
import com.elritix.common.network.model.MessageModel
import app.model.Message

object BenefitsDataRepositoryRequestBenefitsClosure4 :
    Function1<MessageModel, Message> {
    override fun invoke(it: MessageModel): Message {

        return run { it.toMessage() }
    }
}

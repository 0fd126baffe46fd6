/*
 * A stateless function object from MessageModel to Message; invoke only delegates and adds no
 * state or checks.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object UserDataRepositoryRewardGiftByPackClosure : (MessageModel) -> Message {
    /**
     * Reuses the shared toMessage conversion.
     */
    override fun invoke(it: MessageModel): Message = it.toMessage()
}

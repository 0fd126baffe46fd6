/*
 * Wraps MessageModel.toMessage as a function object for use as a mapper.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object CouponCardMapper : (MessageModel) -> Message {
    override fun invoke(it: MessageModel) = it.toMessage()
}

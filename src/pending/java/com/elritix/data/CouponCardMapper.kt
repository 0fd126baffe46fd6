package com.elritix.data

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.MessageModel
import model.Message

/**
 * A function object, so it can be passed directly to Single.map.
 */
internal object CouponCardMapper : (MessageModel) -> Message {
    override fun invoke(it: MessageModel) = x0_2.E(it)
}

package com.elritix.data

import app.model.Message
import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.MessageModel

internal object SystemDataRepositoryBindAppIdClosure : (MessageModel) -> Message {
    /**
     * Stateless singleton; all of the mapping is done by x0_2.E.
     */
    override fun invoke(it: MessageModel): Message = x0_2.E(it)
}

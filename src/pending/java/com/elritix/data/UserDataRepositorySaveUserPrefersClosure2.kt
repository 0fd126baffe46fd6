package com.elritix.data

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.MessageModel
import model.Message

internal object UserDataRepositorySaveUserPrefersClosure2 : (MessageModel) -> Message {
    /**
     * Reuses the shared x0_2.E message conversion.
     */
    override fun invoke(it: MessageModel): Message = x0_2.E(it)
}

package com.elritix.data

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.MessageModel
import model.Message

/**
 * Wraps the MessageModel mapping as a function object so it can be passed where a plain function
 * is expected.
 */
private object BookReportDataRepositoryBlockUserClosure : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message {
        return x0_2.E(model)
    }
}

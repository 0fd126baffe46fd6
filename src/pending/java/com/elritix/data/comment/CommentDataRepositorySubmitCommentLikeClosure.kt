package com.elritix.data.comment

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.MessageModel
import app.model.Message

/**
 * Converts the like submission response into a domain Message.
 */
internal object CommentDataRepositorySubmitCommentLikeClosure : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message {
        return x0_2.E(it)
    }
}

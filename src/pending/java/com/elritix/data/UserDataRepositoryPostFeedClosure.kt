/*
 * Turns a MessageModel into a model.Message by returning the result of x0_2.E called on it.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.MessageModel
import model.Message

internal object UserDataRepositoryPostFeedClosure : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message = x0_2.E(it)
}

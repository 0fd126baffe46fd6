/*
 * Maps a MessageModel to a Message through toMessage, usable wherever a one-argument function
 * fits.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel

import app.model.Message

import kotlin.jvm.internal.Lambda

private object BatchDeleteMessageListMapper : Lambda<Message>(1), (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message = it.toMessage()
}

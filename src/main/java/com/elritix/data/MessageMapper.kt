package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * The server's plain answer (code, desc, message, reward) as the screens read it.
 */
fun MessageModel.toMessage(): Message = Message(code, desc, message, rewardValue)

package com.google.android.play.core.assetpacks

import app.model.Message
import com.elritix.common.network.model.MessageModel

fun MessageModel.toMessage(): Message = Message(code, desc, message, rewardValue)

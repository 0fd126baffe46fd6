package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * Maps the network message returned by the no-login code request to a [Message].
 */
internal object AuthDataRepositorySendNoLoginCodeClosure : Function1<MessageModel, Message> {
  /**
   * The message content is ignored beyond conversion; no validation or error handling happens
   * here.
   */
  public override fun invoke(model: MessageModel): Message = model.toMessage()
}

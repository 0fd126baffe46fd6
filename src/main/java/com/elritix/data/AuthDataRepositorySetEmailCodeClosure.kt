package com.elritix.data

import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * Maps the network message returned by the email code request to a [Message].
 */
internal object AuthDataRepositorySetEmailCodeClosure : Function1<MessageModel, Message> {
  /**
   * Same conversion as the no-login closure; the model is passed straight to toMessage.
   */
  public override fun invoke(model: MessageModel): Message = model.toMessage()
}

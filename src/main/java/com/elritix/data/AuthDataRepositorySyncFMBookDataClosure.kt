package com.elritix.data

import com.elritix.common.network.model.MessageModel

/**
 * Resets the cached FM migration flag for the given user.
 */
internal class AuthDataRepositorySyncFMBookDataClosure(
    private val repository: AuthDataRepository,
    private val userId: Int
) : Function1<MessageModel, Unit> {
  /**
   * The response content is never read; reaching this call is what triggers the reset.
   */
  public override fun invoke(model: MessageModel) {
    // The key includes the user id, so only this user's FM flag is cleared.
    repository.sources.cache.putBoolean("save_user_migrationData_FM:$userId", false)
  }
}

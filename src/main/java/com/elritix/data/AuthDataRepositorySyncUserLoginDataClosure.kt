package com.elritix.data

import com.elritix.common.network.model.MessageModel

/**
 * Resets the cached migration flag for the given user.
 */
internal class AuthDataRepositorySyncUserLoginDataClosure(
    private val repository: AuthDataRepository,
    private val userId: Int
) : Function1<MessageModel, Unit> {
  /**
   * The model is unused; this runs purely as a side effect after the sync call emits.
   */
  public override fun invoke(model: MessageModel) {
    // The key differs from the FM key only by suffix; keep both formats distinct.
    repository.sources.cache.putBoolean("save_user_migrationData:$userId", false)
  }
}

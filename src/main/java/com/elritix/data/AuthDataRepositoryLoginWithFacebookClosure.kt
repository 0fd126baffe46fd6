package com.elritix.data

import com.elritix.data.network.model.AuthModel
import java.util.concurrent.Callable
import io.reactivex.SingleSource

/**
 * A class representing the process of synchronizing login data after a Facebook login.
 *
 * @property repository The [AuthDataRepository] to use for the synchronization.
 * @property needMigration A flag indicating whether data migration is needed.
 */
internal class AuthDataRepositoryLoginWithFacebookClosure(
    private val repository: AuthDataRepository,
    private val needMigration: Int
) : (AuthModel) -> SingleSource<out AuthModel> {

    /**
     * Synchronize login data after a Facebook login.
     *
     * @param authModel The [AuthModel] containing the login data.
     * @return A [SingleSource] that emits the same [AuthModel] once the synchronization completes.
     */
    override fun invoke(authModel: AuthModel): SingleSource<out AuthModel> {
        // The Callable returns the captured authModel, so the value that comes out is the same
        // object passed in, not one built by syncLoginData. The token and userId are read from
        // authModel before syncLoginData runs.
        return repository.syncLoginData(needMigration,
                authModel.token,
                authModel.user.userId
            ).toSingle(Callable { authModel })
    }
}

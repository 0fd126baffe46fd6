package com.elritix.data

import com.elritix.data.network.model.AuthModel
import java.util.concurrent.Callable
import io.reactivex.SingleSource

/**
 * A class that represents the process of synchronizing login data after a UUID login.
 *
 * @property repository The [AuthDataRepository] used for data operations.
 * @property needMigration A flag indicating whether data migration is needed.
 */
internal class AuthDataRepositoryLoginWithUUIDClosure(
    private val repository: AuthDataRepository,
    private val needMigration: Int
) : (AuthModel) -> SingleSource<out AuthModel> {

    /**
     * Synchronizes login data after a UUID login.
     *
     * @param authModel The [AuthModel] containing the login information.
     * @return A [SingleSource] that emits the same [AuthModel] once the synchronization completes.
     */
    override fun invoke(authModel: AuthModel): SingleSource<out AuthModel> {
        // The token and userId are taken from authModel for syncLoginData. Callable returns that
        // same captured model as the result.
        return repository.syncLoginData(needMigration, authModel.token, authModel.user.userId).toSingle(Callable { authModel })
    }
}

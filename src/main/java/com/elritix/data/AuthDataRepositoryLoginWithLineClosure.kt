package com.elritix.data

import com.elritix.data.network.model.AuthModel
import java.util.concurrent.Callable
import io.reactivex.SingleSource

/**
 * A class that synchronizes login data after a login using Line.
 *
 * @property repository The [AuthDataRepository] used for data operations.
 * @property needMigration A flag indicating whether data migration is needed.
 */
internal class AuthDataRepositoryLoginWithLineClosure(
    private val repository: AuthDataRepository,
    private val needMigration: Int
) : (AuthModel) -> SingleSource<out AuthModel> {

    /**
     * Synchronizes login data after a login using Line.
     *
     * @param authModel The [AuthModel] containing the login information.
     * @return A [SingleSource] that emits the same [AuthModel] once the synchronization completes.
     */
    override fun invoke(authModel: AuthModel): SingleSource<out AuthModel> {
        // The captured authModel is returned through Callable, so the result is the input model.
        // The token and userId passed to syncLoginData are read from it first.
        return repository.syncLoginData(needMigration,
                authModel.token,
                authModel.user.userId
            ).toSingle(Callable { authModel })
    }
}

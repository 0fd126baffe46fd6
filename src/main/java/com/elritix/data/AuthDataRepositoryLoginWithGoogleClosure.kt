package com.elritix.data

import com.elritix.data.network.model.AuthModel
import java.util.concurrent.Callable
import io.reactivex.SingleSource

/**
 * A class representing the process of synchronizing login data after a Google login.
 *
 * @property repository The [AuthDataRepository] to use for the synchronization.
 * @property needMigration A flag indicating whether data migration is required.
 */
internal class AuthDataRepositoryLoginWithGoogleClosure(
    private val repository: AuthDataRepository,
    private val needMigration: Int
) : (AuthModel) -> SingleSource<out AuthModel> {

    /**
     * Synchronize login data after a Google login.
     *
     * @param authModel The [AuthModel] containing the login information.
     * @return A [SingleSource] that emits the same [AuthModel] once the synchronization completes.
     */
    override fun invoke(authModel: AuthModel): SingleSource<out AuthModel> {
        // This is the same flow as the other sync closures. Callable hands back the captured
        // authModel, and token and userId come from it before syncLoginData is called.
        return repository.syncLoginData(needMigration,
                authModel.token,
                authModel.user.userId
            ).toSingle(Callable { authModel })
    }
}

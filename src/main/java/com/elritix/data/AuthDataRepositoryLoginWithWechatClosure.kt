package com.elritix.data

import com.elritix.data.network.model.AuthModel
import java.util.concurrent.Callable
import io.reactivex.SingleSource

/**
 * A class that represents the process of synchronizing login data after a WeChat login.
 *
 * @property repository The [AuthDataRepository] used for data operations.
 * @property needMigration A flag indicating whether data migration is needed.
 */
internal class AuthDataRepositoryLoginWithWechatClosure(
    private val repository: AuthDataRepository,
    private val needMigration: Int
) : (AuthModel) -> SingleSource<out AuthModel> {

    /**
     * Synchronizes login data after a WeChat login.
     *
     * @param authModel The [AuthModel] containing the login information.
     * @return A [SingleSource] that emits the same [AuthModel] once the synchronization completes.
     */
    override fun invoke(authModel: AuthModel): SingleSource<out AuthModel> {
        // The token and userId come from authModel for syncLoginData. Callable then returns that
        // same captured model.
        return repository.syncLoginData(needMigration, authModel.token, authModel.user.userId).toSingle(Callable { authModel })
    }
}

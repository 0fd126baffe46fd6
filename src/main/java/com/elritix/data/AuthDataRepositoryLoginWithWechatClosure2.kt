package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

/**
 * A class that hands the user record of a WeChat login to the local store.
 *
 * @property repository The [AuthDataRepository] used for data operations.
 */
internal class AuthDataRepositoryLoginWithWechatClosure2(
    private val repository: AuthDataRepository
) : (AuthModel) -> Unit {

    /**
     * Hands the user record built from a WeChat login to the local store.
     *
     * @param model The [AuthModel] containing the login information.
     */
    override fun invoke(model: AuthModel) {
        // The argument 5 is fixed for this login path. Other closures pass different values, so
        // keep it in step with toUserRecord.
        repository.sources.database.deleteUser(model.toUserRecord(5))
    }
}

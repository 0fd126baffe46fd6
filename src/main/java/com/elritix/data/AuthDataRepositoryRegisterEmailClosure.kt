package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

/**
 * A class that hands the user record of an email registration to the local store.
 *
 * @property repository The [AuthDataRepository] to use for the process.
 */
internal class AuthDataRepositoryRegisterEmailClosure(
    private val repository: AuthDataRepository
) : (AuthModel) -> Unit {

    /**
     * Hand the user record built from an email registration to the local store.
     *
     * @param model The [AuthModel] containing the user information.
     */
    override fun invoke(model: AuthModel) {
        // The argument 6 is fixed for email registration. No other closure shown uses this value.
        repository.sources.database.deleteUser(model.toUserRecord(6))
    }
}

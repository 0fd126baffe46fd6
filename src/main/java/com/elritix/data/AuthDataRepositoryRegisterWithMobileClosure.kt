package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

/**
 * A class that hands the user record of a mobile number registration to the local store.
 *
 * @property repository The [AuthDataRepository] to use for the process.
 */
internal class AuthDataRepositoryRegisterWithMobileClosure(
    private val repository: AuthDataRepository
) : (AuthModel) -> Unit {

    /**
     * Hand the user record built from a mobile number registration to the local store.
     *
     * @param model The [AuthModel] containing the user information.
     */
    override fun invoke(model: AuthModel) {
        // The argument 0 is fixed here and is also used by mobile login, QQ and UUID, so keep
        // those in step.
        repository.sources.database.deleteUser(model.toUserRecord(0))
    }
}

package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

/**
 * A class that hands the user record of a Google login to the local store.
 *
 * @property repository The [AuthDataRepository] to use for the store operation.
 */
internal class AuthDataRepositoryLoginWithGoogleClosure2(
    private val repository: AuthDataRepository
) : (AuthModel) -> Unit {

    /**
     * Hand the user record built from a Google login to the local store.
     *
     * @param model The [AuthModel] containing the login information.
     */
    override fun invoke(model: AuthModel) {
        // The argument 3 is fixed for this login path. The other closures pass different values,
        // so keep it in step with toUserRecord.
        repository.sources.database.deleteUser(model.toUserRecord(3))
    }
}

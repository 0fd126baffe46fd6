package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

/**
 * A class that hands the user record of a Facebook login to the local store.
 *
 * @property repository The [AuthDataRepository] to use for the store operation.
 */
internal class AuthDataRepositoryLoginWithFacebookClosure2(
    private val repository: AuthDataRepository
) : (AuthModel) -> Unit {

    /**
     * Hand the user record built from a Facebook login to the local store.
     *
     * @param model The [AuthModel] containing the login information.
     */
    override fun invoke(model: AuthModel) {
        // The argument 4 is fixed for this login path. Each login and register closure passes its
        // own value, and several share 0, so change it only together with toUserRecord.
        repository.sources.database.deleteUser(model.toUserRecord(4))
    }
}

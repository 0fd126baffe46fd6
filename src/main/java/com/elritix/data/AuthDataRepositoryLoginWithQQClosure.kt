package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

/**
 * A class that hands the user record of a QQ login to the local store.
 *
 * @property repository The [AuthDataRepository] used for data operations.
 */
internal class AuthDataRepositoryLoginWithQQClosure(
    private val repository: AuthDataRepository
) : (AuthModel) -> Unit {

    /**
     * Hands the user record built from a QQ login to the local store.
     *
     * @param model The [AuthModel] containing the login information.
     */
    override fun invoke(model: AuthModel) {
        // The argument 0 is fixed here and is the same value the mobile, UUID and
        // mobile-registration closures pass to toUserRecord.
        repository.sources.database.deleteUser(model.toUserRecord(0))
    }
}

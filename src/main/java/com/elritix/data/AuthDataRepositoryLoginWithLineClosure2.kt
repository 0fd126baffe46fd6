package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

/**
 * A class that hands the user record of a Line login to the local store.
 *
 * @property repository The [AuthDataRepository] used for data operations.
 */
internal class AuthDataRepositoryLoginWithLineClosure2(
    private val repository: AuthDataRepository
) : (AuthModel) -> Unit {

    /**
     * Hands the user record built from a Line login to the local store.
     *
     * @param model The [AuthModel] containing the login information.
     */
    override fun invoke(model: AuthModel) {
        // The argument 2 is fixed for this login path. Other closures use different values, so
        // change it only together with toUserRecord.
        repository.sources.database.deleteUser(model.toUserRecord(2))
    }
}

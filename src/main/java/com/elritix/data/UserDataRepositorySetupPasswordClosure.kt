/*
 * Handles a password-setup auth result: builds a user record from it with toUserRecord(0) and
 * passes that record to the database's deleteUser.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

internal class UserDataRepositorySetupPasswordClosure(
        private val repository: UserDataRepository
) : (AuthModel) -> Unit {
    override fun invoke(it: AuthModel) {
        with(repository.store.database) { deleteUser(it.toUserRecord(0)) }
    }
}

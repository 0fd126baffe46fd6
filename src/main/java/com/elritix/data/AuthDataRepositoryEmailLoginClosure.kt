/*
 * Deletes, through the repository's database, the user record built from an email-login AuthModel
 * with toUserRecord(6).
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import group.deny.goodbook.common.config.toUserRecord

internal class AuthDataRepositoryEmailLoginClosure(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(model: AuthModel) {
        repository.sources.database.deleteUser(model.toUserRecord(6))
    }
}

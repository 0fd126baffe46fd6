/*
 * Copies a user entity into the store: it saves the token, hands the token to the network layer
 * (an empty string when it is null), stores the converted user, and sets syncVersion from uid.
 */
package com.elritix.data

import app.book.UserEntity as User
import group.deny.goodbook.common.config.toUser

internal class CoreStoreListenUpTokenDisposableClosure(private val u: CoreStore) : Function1<User, Unit> {
    override fun invoke(it: User) = run {
        u.token = it.token
        u.network.setToken(it.token ?: "")
        u.user = it.toUser()
        u.syncVersion = it.uid
        if (it.vipLevel == 9) {
            // the expiry comparison has no effect here
            it.vipExpiredTime < System.currentTimeMillis() / 1000
        }
    }
}

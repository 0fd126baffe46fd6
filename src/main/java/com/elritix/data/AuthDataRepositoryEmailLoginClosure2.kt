/*
 * Maps an email-login AuthModel to its user's firstLogin flag, as emailCodeLogin's SingleMap does.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal object AuthDataRepositoryEmailLoginClosure2 : (AuthModel) -> Boolean {
    override fun invoke(it: AuthModel): Boolean {
        return it.user.firstLogin
    }
}

package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * A class that represents the process of checking if a user is new when logging in with QQ.
 */
internal object AuthDataRepositoryLoginWithQQClosure2 : (AuthModel) -> Boolean {

    /**
     * Checks if a user is new when logging in with QQ.
     *
     * @param it The [AuthModel] containing the login information.
     * @return `true` if the user is new, `false` otherwise.
     */
    override fun invoke(it: AuthModel): Boolean {
        // This returns user.isNewUser unchanged. No other field of the model is read.
        return it.user.firstLogin
    }
}

package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * A class representing the process of determining if a user is new when registering with an email.
 */
internal object AuthDataRepositoryRegisterEmailClosure2 : (AuthModel) -> Boolean {

    /**
     * Determine if a user is new when registering with an email.
     *
     * @param it The [AuthModel] containing the user information.
     * @return `true` if the user is new, `false` otherwise.
     */
    override fun invoke(it: AuthModel): Boolean {
        // This returns user.isNewUser unchanged. No other field of the model is read.
        return it.user.firstLogin
    }
}

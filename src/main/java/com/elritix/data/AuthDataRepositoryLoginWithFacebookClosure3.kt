package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * A class representing the process of determining if a user is new when logging in using Facebook.
 */
internal object AuthDataRepositoryLoginWithFacebookClosure3 : (AuthModel) -> Boolean {

    /**
     * Determine if a user is new when logging in using Facebook.
     *
     * @param it The [AuthModel] containing the login information.
     * @return `true` if the user is new, `false` otherwise.
     */
    override fun invoke(it: AuthModel): Boolean {
        // This reads the flag as the server sent it. Nothing here depends on whether the record
        // was stored first.
        return it.user.firstLogin
    }
}

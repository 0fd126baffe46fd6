package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * A class representing the process of determining if a user is new when logging in using Google.
 */
internal object AuthDataRepositoryLoginWithGoogleClosure3 : (AuthModel) -> Boolean {

    /**
     * Determine if a user is new when logging in using Google.
     *
     * @param it The [AuthModel] containing the login information.
     * @return `true` if the user is new, `false` otherwise.
     */
    override fun invoke(it: AuthModel): Boolean {
        // This returns user.isNewUser unchanged. No other field of the model is used.
        return it.user.firstLogin
    }
}

package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * A class that represents the process of checking if a user is new when they log in with their mobile number.
 */
internal object AuthDataRepositoryLoginWithMobileClosure2 : (AuthModel) -> Boolean {

    /**
     * Checks if a user is new when they log in with their mobile number.
     *
     * @param it The [AuthModel] containing the login information.
     * @return `true` if the user is new, `false` otherwise.
     */
    override fun invoke(it: AuthModel): Boolean {
        // This returns user.isNewUser exactly as it appears in the model. No other field is
        // consulted.
        return it.user.firstLogin
    }
}

package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * A class representing the process of determining if a user is new when registering with a mobile number.
 */
internal object AuthDataRepositoryRegisterWithMobileClosure2 : (AuthModel) -> Boolean {

    /**
     * Determine if a user is new when registering with a mobile number.
     *
     * @param it The [AuthModel] containing the user information.
     * @return `true` if the user is new, `false` otherwise.
     */
    override fun invoke(it: AuthModel): Boolean {
        // This returns user.isNewUser exactly as it appears in the model. No other field is
        // consulted.
        return it.user.firstLogin
    }
}

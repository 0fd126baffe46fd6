package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * A class that determines if the user is new when logging in using Line.
 */
internal object AuthDataRepositoryLoginWithLineClosure3 : (AuthModel) -> Boolean {

    /**
     * Determines if the user is new when logging in using Line.
     *
     * @param it The [AuthModel] containing the login information.
     * @return `true` if the user is new, `false` otherwise.
     */
    override fun invoke(it: AuthModel): Boolean {
        // This returns user.isNewUser unchanged. It does not depend on any stored state.
        return it.user.firstLogin
    }
}

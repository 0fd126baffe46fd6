package com.elritix.data

import com.elritix.data.network.model.AuthModel
import app.mapper.mapUser
import app.model.User as UserInfo

/**
 * A class that represents the process of transforming a user's login information into a UserInfo object.
 */
internal object AuthDataRepositoryLoginWithUUIDClosure3 : (AuthModel) -> UserInfo {

    /**
     * Transforms a user's login information into a UserInfo object.
     *
     * @param it The [AuthModel] containing the login information.
     * @return The transformed [UserInfo] object.
     */
    override fun invoke(it: AuthModel): UserInfo {
        // Unlike the other third closures, which return the isNewUser flag, this one maps the
        // whole user to UserInfo.
        return it.user.mapUser()
    }
}

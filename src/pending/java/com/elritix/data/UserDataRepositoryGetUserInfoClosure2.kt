/*
 * Converts a user network model to UserInfo by delegating entirely to the mapUser extension.
 */
package com.elritix.data

import mapper.mapUser
import app.model.UserInfo
import com.elritix.data.network.model.UserModel

object UserDataRepositoryGetUserInfoClosure2 : Function1<UserModel, UserInfo> {
    override fun invoke(userModel: UserModel): UserInfo {
        return userModel.mapUser()
    }
}

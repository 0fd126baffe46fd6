/*
 * Maps a VIP owner network model to UserVipOwner by delegating wholly to the mapUserVipOwner
 * extension, holding no state of its own.
 */
package com.elritix.data

import app.mapper.mapUserVipOwner
import app.model.UserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel

object UserDataRepositoryGetUserAdsInfoClosure2 : Function1<UserVipOwnerModel, UserVipOwner> {
    override fun invoke(userVipOwnerModel: UserVipOwnerModel): UserVipOwner {
        return userVipOwnerModel.mapUserVipOwner()
    }
}

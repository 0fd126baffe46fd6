/*
 * A stateless mapper that turns a network VIP owner model into the app UserVipOwner with
 * mapUserVipOwner.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import app.mapper.mapUserVipOwner
import app.model.UserVipOwner

internal object UserDataRepositoryRefreshUserVIPDetailInfoClosure2 : (UserVipOwnerModel) -> UserVipOwner {
    override fun invoke(it: UserVipOwnerModel): UserVipOwner = it.mapUserVipOwner()
}

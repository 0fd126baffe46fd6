/*
 * Stateless function object that turns a UserVipOwnerModel into UserVipOwner through
 * mapUserVipOwner.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import app.mapper.mapUserVipOwner
import app.model.UserVipOwner

internal object UserVipOwnerMapper : (UserVipOwnerModel) -> UserVipOwner {
    override fun invoke(model: UserVipOwnerModel) = model.mapUserVipOwner()
}

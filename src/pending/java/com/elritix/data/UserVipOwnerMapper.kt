package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import mapper.mapUserVipOwner
import model.UserVipOwner

/**
 * Lets mapUserVipOwner be passed wherever a function object is expected.
 */
internal object UserVipOwnerMapper : (UserVipOwnerModel) -> UserVipOwner {
    override fun invoke(model: UserVipOwnerModel) = model.mapUserVipOwner()
}

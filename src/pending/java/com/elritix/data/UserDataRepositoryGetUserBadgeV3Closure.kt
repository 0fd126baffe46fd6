package com.elritix.data

import mapper.mapUserBadge
import model.UserBadge
import com.elritix.data.network.model.UserBadgeModel

/**
 * Uses the same mapper as the non-V3 badge closure.
 */
object UserDataRepositoryGetUserBadgeV3Closure : Function1<UserBadgeModel, UserBadge> {
    override fun invoke(userBadgeModel: UserBadgeModel): UserBadge {
        return userBadgeModel.mapUserBadge()
    }
}

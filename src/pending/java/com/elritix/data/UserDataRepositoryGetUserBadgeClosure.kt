package com.elritix.data

import mapper.mapUserBadge
import model.UserBadge
import com.elritix.data.network.model.UserBadgeModel

/**
 * Converts the badge payload through the shared badge mapper.
 */
object UserDataRepositoryGetUserBadgeClosure : Function1<UserBadgeModel, UserBadge> {
    override fun invoke(userBadgeModel: UserBadgeModel): UserBadge {
        return userBadgeModel.mapUserBadge()
    }
}

/*
 * Converts a badge network model to UserBadge through the shared mapUserBadge extension, with no
 * state of its own.
 */
package com.elritix.data

import app.mapper.mapUserBadge
import app.model.UserBadge
import com.elritix.data.network.model.UserBadgeModel

object UserDataRepositoryGetUserBadgeClosure : Function1<UserBadgeModel, UserBadge> {
    override fun invoke(userBadgeModel: UserBadgeModel): UserBadge {
        return userBadgeModel.mapUserBadge()
    }
}

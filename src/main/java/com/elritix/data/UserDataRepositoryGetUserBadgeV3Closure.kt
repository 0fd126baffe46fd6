/*
 * Performs the same conversion as the plain badge closure: both call mapUserBadge, so a change to
 * that mapper affects both.
 */
package com.elritix.data

import app.mapper.mapUserBadge
import app.model.UserBadge
import com.elritix.data.network.model.UserBadgeModel

object UserDataRepositoryGetUserBadgeV3Closure : Function1<UserBadgeModel, UserBadge> {
    override fun invoke(userBadgeModel: UserBadgeModel): UserBadge {
        return userBadgeModel.mapUserBadge()
    }
}

/*
 * A stateless mapper that converts a network VIP info detail model to the app's detail type with
 * mapUserVipInfoDetail.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import app.mapper.mapUserVipInfoDetail
import app.model.UserVIPInfoDetail as UserVipInfoDetail

internal object UserDataRepositoryGetUserVIPInfoDetailClosure : (UserVIPInfoDetailModel) -> UserVipInfoDetail {
    override fun invoke(it: UserVIPInfoDetailModel): UserVipInfoDetail = it.mapUserVipInfoDetail()
}

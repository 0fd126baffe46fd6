/*
 * Stateless function object that turns a whole UserVIPInfoDetailModel into UserVIPInfoDetail
 * through mapUserVipInfoDetail.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import app.mapper.mapUserVipInfoDetail
import app.model.UserVIPInfoDetail

internal object UserVipProductsAllMapper : (UserVIPInfoDetailModel) -> UserVIPInfoDetail {
    override fun invoke(model: UserVIPInfoDetailModel): UserVIPInfoDetail {
        return model.mapUserVipInfoDetail()
    }
}

/*
 * Reads only rechargeList from a VIP info model and maps each entry in order. All other fields are
 * ignored.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import app.mapper.map
import app.model.UserVIPRecharge

internal object UserVipProductsMapper : (UserVIPInfoDetailModel) -> List<UserVIPRecharge> {
    override fun invoke(model: UserVIPInfoDetailModel): List<UserVIPRecharge> =
        model.rechargeList.map { it.map() }
}

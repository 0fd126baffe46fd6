/*
 * A stateless mapper that turns a network VIP info model into the app VipInfo with mapVipInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.VIPInfoModel
import app.mapper.mapVipInfo
import app.model.VIPInfo as VipInfo

internal object UserDataRepositoryRefreshUserVIPInfoClosure2 : (VIPInfoModel) -> VipInfo {
    override fun invoke(it: VIPInfoModel): VipInfo = it.mapVipInfo()
}

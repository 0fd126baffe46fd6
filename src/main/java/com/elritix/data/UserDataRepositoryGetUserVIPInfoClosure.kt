/*
 * Parses the current user's VIP info from a cached JSON string and maps it to the app model, or
 * returns null.
 */
package com.elritix.data

import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VIPInfoModelJsonAdapter
import app.mapper.mapVipInfo
import app.model.VIPInfo as VipInfo

internal class UserDataRepositoryGetUserVIPInfoClosure(private val repository: UserDataRepository) : () -> VipInfo? {
    override fun invoke(): VipInfo? {
        val userId = repository.store.getUserId()
        val key = "vip_info:user:$userId"
        val infoModel: VIPInfoModel? = with(repository.store.cache) {
            val info = getString(key, "")
            val adapter = VIPInfoModelJsonAdapter(client.serializer)
            // A missing key returns the "" default, so blank text maps to null without reaching
            // the adapter.
            if (info.isNotBlank()) adapter.fromJson(info) else null
        }
        return infoModel?.mapVipInfo()
    }
}

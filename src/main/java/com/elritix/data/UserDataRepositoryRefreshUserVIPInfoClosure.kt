/*
 * Caches a fetched VIP info model as JSON under the constructor's key, then invalidates
 * "user_vip_info".
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VIPInfoModelJsonAdapter

internal class UserDataRepositoryRefreshUserVIPInfoClosure(
    private val repository: UserDataRepository,
    private val key: String
) : (VIPInfoModel) -> Unit {
    override fun invoke(model: VIPInfoModel) {
        with(repository.store.cache) {
            // Uses the same adapter type that the VIP info reader uses to parse this JSON back.
            putString(key, VIPInfoModelJsonAdapter(client.serializer).toJson(model))
        }
        RxStore.invalidate("user_vip_info")
    }
}

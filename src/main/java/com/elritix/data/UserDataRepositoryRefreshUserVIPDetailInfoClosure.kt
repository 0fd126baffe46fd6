/*
 * Saves a fetched VIP owner model in two places: the database through updateVipInfo, and the cache
 * as JSON under the constructor's key.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter

internal class UserDataRepositoryRefreshUserVIPDetailInfoClosure(
        private val repository: UserDataRepository,
        private val key: String
) : (UserVipOwnerModel) -> Unit {
    override fun invoke(model: UserVipOwnerModel) {
        with(repository.store.database) { updateVipInfo(model) }
        with(repository.store.cache) {
            putString(key, UserVipOwnerModelJsonAdapter(client.serializer).toJson(model))
        }
        // Runs last, after both the database and the cache have been written.
        RxStore.invalidate("user_detail_vip_info")
    }
}

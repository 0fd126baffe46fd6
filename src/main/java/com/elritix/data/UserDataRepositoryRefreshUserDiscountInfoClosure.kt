/*
 * Caches a fetched discount info model as JSON under the key passed to the constructor, then
 * invalidates "user_discount_info".
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter

internal class UserDataRepositoryRefreshUserDiscountInfoClosure(
    private val repository: UserDataRepository,
    private val key: String
) : (DiscountInfoModel) -> Unit {
    override fun invoke(model: DiscountInfoModel) {
        with(repository.store.cache) {
            putString(key, DiscountInfoModelJsonAdapter(client.serializer).toJson(model))
        }
        // Runs after putString, so the cache already holds the new JSON when the key is
        // invalidated.
        RxStore.invalidate("user_discount_info")
    }
}

/*
 * Reads the current user's cached discount info and converts it to DiscountInfo, returning null
 * when nothing usable is cached.
 */
package com.elritix.data

import app.model.DiscountInfo
import com.squareup.moshi.JsonAdapter
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter

class UserDataRepositoryGetUserDiscountInfoClosure(private val repository: UserDataRepository) : () -> DiscountInfo? {
    override fun invoke(): DiscountInfo? {
        // The key embeds the user id, so each user's cached entry is kept separately.
        val key = "discount_info:user:${repository.store.getUserId()}"
        val cacheStore = repository.store.cache

        val json = cacheStore.getString(key, "")
        val adapter: JsonAdapter<DiscountInfoModel> = DiscountInfoModelJsonAdapter(cacheStore.client.serializer)
        // A blank cached string skips parsing entirely and yields null.
        val discountInfo = if (json.isNotBlank()) adapter.fromJson(json) else null
        return discountInfo?.run { DiscountInfo(discount, bought, expiry, desc, expiryTime) }
    }
}

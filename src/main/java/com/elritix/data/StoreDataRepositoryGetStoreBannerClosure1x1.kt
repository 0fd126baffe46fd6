/*
 * Handles a successful store-banner fetch. It records the current time, caches the banners as JSON
 * from a Moshi List<BannerModel> adapter, and then emits the list and completes. Both keys are
 * scoped by key prefix, sect, user id and channelId.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.squareup.moshi.Types
import com.elritix.data.network.model.BannerModel
import io.reactivex.Emitter

internal class StoreDataRepositoryGetStoreBannerClosure1x1(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: Int,
    private val emitter: Emitter<List<BannerModel>>
) : (List<BannerModel>) -> Unit {
    override fun invoke(it: List<BannerModel>) {
        val store = repository.dataSource.cache
        val time = System.currentTimeMillis()
        val uuid = repository.dataSource.getUserId().toString()
        val key = store.keyPrefix()
        // For prefix p, sect 1, user 9 and channel 4, this gives p:store_banner_time1_9_4, and the
        // data key is p:store_banner1_9_4.
        store.putLong(time, "${key}:store_banner_time${sect}_${uuid}_$channelId")
        val json = store.client.serializer
        val string = json.adapter<List<BannerModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                BannerModel::class.java
            )
        ).toJson(it)
        store.putString("${key}:store_banner${sect}_${uuid}_$channelId", string)
        emitter.onNext(it)
        emitter.onComplete()
    }
}

package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import jd.f_2

internal class StoreDataRepositoryGetStoreRecommendClosure1x1(
    private val outer: StoreDataRepository,
    private val sect: Int,
    private val emitter: f_2<List<StoreRecommendModel>>
) : (List<StoreRecommendModel>) -> Unit {
    override fun invoke(list: List<StoreRecommendModel>) {
        val cache = outer.dataSource.cache
        val currentTime = System.currentTimeMillis()
        val userId = outer.dataSource.userId().toString()
        val key = cache.cacheKeyPrefix()
        val json =
            cache.provider.moshi().adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    StoreRecommendModel::class.java
                )
            ).toJson(list)

        // Timestamp and JSON share the prefix, sect and user id, so each section and user keeps
        // its own cached copy.
        cache.putLong(currentTime, "$key:store_recommend_time${sect}_$userId")
        cache.putString("$key:store_recommend${sect}_$userId", json)
        // The list is emitted only after both cache writes.
        emitter.onNext(list)
        emitter.onComplete()
    }
}

/*
 * Success handler for store recommendations. It saves the list as JSON, with its fetch time, under
 * keys built from the cache prefix, section and user id, then emits the list and completes.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.Emitter

internal class StoreDataRepositoryGetStoreRecommendClosure1x1(
    private val outer: StoreDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : (List<StoreRecommendModel>) -> Unit {
    override fun invoke(list: List<StoreRecommendModel>) {
        val cache = outer.dataSource.cache
        val currentTime = System.currentTimeMillis()
        val userId = outer.dataSource.getUserId().toString()
        val key = cache.keyPrefix()
        // The parameterized List type lets the adapter serialize the list elements as
        // StoreRecommendModel.
        val json =
            cache.client.serializer.adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    StoreRecommendModel::class.java
                )
            ).toJson(list)

        // putLong takes the value first and the key second. For section 3 and user 42 the keys end
        // in store_recommend_time3_42 and store_recommend3_42. Both writes happen before onNext.
        cache.putLong(currentTime, "$key:store_recommend_time${sect}_$userId")
        cache.putString("$key:store_recommend${sect}_$userId", json)
        emitter.onNext(list)
        emitter.onComplete()
    }
}

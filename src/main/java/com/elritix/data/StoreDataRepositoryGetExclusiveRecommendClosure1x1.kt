/*
 * Handles a successful exclusive-recommend fetch. Only the recommends list is cached and emitted,
 * and the rest of the SubRecommendModel is dropped. The list is stored as JSON with a timestamp,
 * then emitted once before the emitter completes.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import io.reactivex.FlowableEmitter

internal class StoreDataRepositoryGetExclusiveRecommendClosure1x1(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: String,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (SubRecommendModel) -> Unit {
    override fun invoke(it: SubRecommendModel) {
        val store = repository.dataSource.cache
        val time = System.currentTimeMillis()
        val data = it.recommends
        val uuid = repository.dataSource.getUserId().toString()
        val prefix = store.keyPrefix()
        val json = store.client.serializer
        // A parameterized type is needed because Moshi cannot recover a List's element type at
        // runtime.
        val jsonAdapter =
            json.adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    StoreRecommendModel::class.java
                )
            )
        val string = jsonAdapter.toJson(data)
        // The time key has no underscore before sect, but the data key does: sect 2, channel "a",
        // user 7 give exclusive_recommend_time2_a_7 and exclusive_recommend_2_a_7, both after the
        // prefix.
        store.putLong(
            time,
            "${prefix}:exclusive_recommend_time${sect}_${channelId}_${uuid}"
        )
        store.putString(
            "${prefix}:exclusive_recommend_${sect}_${channelId}_${uuid}",
            string
        )
        emitter.onNext(it.recommends)
        emitter.onComplete()
    }
}

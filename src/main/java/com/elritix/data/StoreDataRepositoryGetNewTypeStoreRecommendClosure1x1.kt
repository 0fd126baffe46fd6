/*
 * Handles a successful new-type store recommend fetch. The list is serialized with a Moshi
 * List<StoreRecommendModel> adapter and cached with a timestamp. The same list is then emitted
 * once before completing.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class StoreDataRepositoryGetNewTypeStoreRecommendClosure1x1(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (List<StoreRecommendModel>) -> Unit {
    override fun invoke(it: List<StoreRecommendModel>) {
        val store = repository.dataSource.cache
        val time = System.currentTimeMillis()
        val uuid = repository.dataSource.getUserId().toString()
        val key = store.keyPrefix()
        val string = store.client.serializer
            .adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(MutableList::class.java, StoreRecommendModel::class.java)
            )
            .toJson(it)
        // For prefix p, sect 3 and user 5, the keys are p:store_recommend_new_type_time3_5 and
        // p:store_recommend_new_type3_5.
        store.putLong(time, "${key}:store_recommend_new_type_time${sect}_$uuid")
        store.putString("${key}:store_recommend_new_type${sect}_$uuid", string)
        emitter.onNext(it)
        emitter.onComplete()
    }
}

/*
 * Handles a successful store-navigation fetch. The list is serialized with a Moshi
 * List<StoreNavigationModel> adapter, and a timestamp plus the JSON are cached under sect and user
 * id. The list is then emitted once and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.Emitter

internal class StoreDataRepositoryGetStoreNavigationClosure1x1(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<StoreNavigationModel>>
) : (List<StoreNavigationModel>) -> Unit {
    override fun invoke(list: List<StoreNavigationModel>) {
        val store = repository.dataSource.cache
        val time = System.currentTimeMillis()
        val uuid = repository.dataSource.getUserId().toString()
        val navigation = store.client.serializer.adapter<List<StoreNavigationModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                StoreNavigationModel::class.java
            )
        ).toJson(list)
        // Unlike the banner and recommend keys, these have no keyPrefix: sect 2 and user 8 give
        // store_navigation_time2_8 and store_navigation2_8.
        store.putLong(time, "store_navigation_time${sect}_$uuid")
        store.putString("store_navigation${sect}_$uuid", navigation)
        emitter.onNext(list)
        emitter.onComplete()
    }
}

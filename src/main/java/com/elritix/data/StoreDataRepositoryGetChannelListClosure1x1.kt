/*
 * Handles a successful channel-list fetch by writing the fetch time and the model's JSON to the
 * cache, then emitting the model once and completing. Both cache writes finish before the value
 * reaches the subscriber.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import io.reactivex.FlowableEmitter

internal class StoreDataRepositoryGetChannelListClosure1x1(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val language: String,
    private val emitter: FlowableEmitter<DiscoverChannelListModel>
) : (DiscoverChannelListModel) -> Unit {
    override fun invoke(it: DiscoverChannelListModel) {
        val store = repository.dataSource.cache
        val time = System.currentTimeMillis()
        val json = DiscoverChannelListModelJsonAdapter(store.client.serializer).toJson(it)
        // Both keys end in the same sect and language suffix, so sect 1 with language "en" gives
        // discover_channel_time_1_en and discover_channel_list_1_en.
        store.putLong(time, "discover_channel_time_${sect}_$language")
        store.putString(
            "discover_channel_list_${sect}_$language",
            json
        )
        emitter.onNext(it)
        emitter.onComplete()
    }
}

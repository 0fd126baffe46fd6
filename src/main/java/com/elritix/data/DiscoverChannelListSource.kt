/*
 * Feeds the discover channel list into a Flowable. It first emits the cached copy, parsed from
 * JSON stored under a key built from section and language. If that copy is stale or missing, it
 * starts the network request, whose success and error closures receive the emitter.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class DiscoverChannelListSource(
    val repository: StoreDataRepository,
    val forceRefresh: Boolean,
) : FlowableOnSubscribe<DiscoverChannelListModel> {
    override fun subscribe(emitter: FlowableEmitter<DiscoverChannelListModel>) {
        val dataSource = repository.dataSource
        val userId = dataSource.cache.getSection()
        val locale = dataSource.cache.getLanguage()

        val timeAndModel = run {
            val key = "discover_channel_list_${userId}_$locale"
            val json = dataSource.cache.getString(key, "")
            // A blank string yields time 0 and a null model, and the null model alone makes the
            // freshness check below fail.
            if (json.isBlank()) {
                0L to null
            } else {
                val model = DiscoverChannelListModelJsonAdapter(dataSource.cache.client.serializer).fromJson(json)
                val time = dataSource.cache.getLong("discover_channel_time_${userId}_$locale")
                time to model
            }
        }
        val (time, cache) = timeAndModel

        // Under forceRefresh the cached copy is not emitted, but it is still handed to the error
        // closure.
        if (cache != null && !forceRefresh) {
            emitter.onNext(cache)
        }

        // The cached list is kept while it is still fresh; otherwise it is fetched again.
        val expiry = if (forceRefresh) repository.forceCacheMillis else repository.minCacheMillis
        // The stream ends without a fetch only if a model exists and its stored time plus expiry
        // has not passed. For example, a list saved at T with the 5-minute window stays fresh
        // until T + 300,000 ms.
        if (time.isValidTimestamp() && time + expiry >= System.currentTimeMillis() && cache != null) {
            emitter.onComplete()
        } else {
            // The error closure runs first, then onErrorComplete swallows the error, and the
            // returned subscription is not kept.
            ExceptionTransform.transform(dataSource.network.api.getDiscoverChannelList(userId))
                .doOnSuccess(StoreDataRepositoryGetChannelListClosure1x1(repository, userId, locale, emitter))
                .doOnError(StoreDataRepositoryGetChannelListClosure1x2(cache, forceRefresh, emitter))
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }
    }
}

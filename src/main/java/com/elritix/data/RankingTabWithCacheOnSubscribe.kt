/*
 * Emits the cached ranking tabs for a locale and refetches them when they are stale or empty. The
 * cache keys are built from the section prefix and the locale. Any non-empty cached list is
 * emitted first. The stream completes early only when that list is non-empty and its save time is
 * valid and within the repository's cacheDuration. Otherwise the network call runs, and its
 * success and error closures get the emitter.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class RankingTabWithCacheOnSubscribe(
    val localeId: Int?,
    val repository: RankDataRepository
) : FlowableOnSubscribe<RankingTabListModel> {

    override fun subscribe(emitter: FlowableEmitter<RankingTabListModel>) {
        val coreStore = repository.coreStore
        val local = localeId ?: coreStore.cache.getSection()
        val (time, oldData) = coreStore.cache.run {
            val prefix = keyPrefix()
            val key = "$prefix:rank_tab:$local"
            val text = getString(key, "")
            // A blank entry yields time 0 and an empty model, so nothing is emitted first and the
            // network is always called.
            if (text.isBlank()) {
                0L to RankingTabListModel()
            } else {
                val v = getLong("$prefix:$key:time")
                // If parsing yields null, an empty model is used, which counts as a cache miss
                // below.
                v to (RankingTabListModelJsonAdapter(client.serializer).fromJson(text)
                    ?: RankingTabListModel())
            }
        }
        if (oldData.list.isNotEmpty()) {
            emitter.onNext(oldData)
        }
        // With six hours: tabs saved at 10:00 complete here at 15:59 but are refetched at 16:01.
        if (time.isValidTimestamp() && time + repository.cacheDuration >= System.currentTimeMillis()
            && oldData.list.isNotEmpty()
        ) {
            emitter.onComplete()
            return
        }
        // ignoreElement and onErrorComplete end this inner chain without an error reaching
        // subscribe. The emitter is reached only through the two closures.
        coreStore.network.api.getRankingTabs(local)
            .compose(SingleErrorResolver())
            .doOnSuccess(RankDataRepositoryListRankingTabWithCacheClosure1x1(repository, local, emitter))
            .doOnError(RankDataRepositoryListRankingTabWithCacheClosure1x2(oldData, emitter))
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }
}

/*
 * Handles a freshly loaded RankingTabListModel for one sect. It stores the model in the repository
 * cache with the time it was stored, then emits it once and completes the FlowableEmitter, so the
 * flow ends after this value.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableEmitter

internal class RankDataRepositoryListRankingTabWithCacheClosure1x1(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<RankingTabListModel>
) :
    (RankingTabListModel) -> Unit {
    override fun invoke(model: RankingTabListModel) {
        // Cache the tabs as JSON together with the time they were stored, then emit them.
        val cache = repository.coreStore.cache
        val prefix = cache.keyPrefix()
        val key = "$prefix:rank_tab:$sect"
        cache.putString(key, RankingTabListModelJsonAdapter(cache.client.serializer).toJson(model))
        // The key already starts with the prefix, so the prefix appears twice here: prefix p and
        // sect 5 give p:rank_tab:5 and p:p:rank_tab:5:time.
        val timeKey = "$prefix:$key:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        // Emission follows both cache writes.
        emitter.onNext(model)
        emitter.onComplete()
    }
}

/*
 * Handles a freshly loaded list of ranking names for one sect. It serializes the list as a JSON
 * list, stores it and the store time in the repository cache, then emits the list and completes
 * the emitter.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.elritix.data.network.model.RankNameModel
import json.JsonUtil.toJsonList
import io.reactivex.Emitter

internal class RankDataRepositoryListRankingTypeWithCacheClosure1x1(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<RankNameModel>>
) :
    (List<RankNameModel>) -> Unit {
    override fun invoke(list: List<RankNameModel>) {
        // Cache the names as JSON together with the time they were stored, then emit them.
        val cache = repository.coreStore.cache
        val prefix = cache.keyPrefix()
        val key = "$prefix:rank_name:$sect"
        cache.putString(key, toJsonList(cache.client.serializer, RankNameModel::class.java, list))
        // The time key wraps the full key, so with prefix p and sect 2 the entries are
        // p:rank_name:2 and p:p:rank_name:2:time.
        val timeKey = "$prefix:$key:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        // Emission happens only after both entries are written.
        emitter.onNext(list)
        emitter.onComplete()
    }
}

/*
 * Handles a freshly loaded top-ranking list for one sect. It writes the list as JSON under a
 * sect-specific key, stores the current time under a matching time key, then emits the list and
 * completes the emitter.
 */
package com.elritix.data

import com.elritix.data.cache.keyPrefix
import com.elritix.data.network.model.TopRankingModel
import json.JsonUtil.toJsonList
import io.reactivex.Emitter

internal class RankDataRepositoryListTopRankingClosure1x1(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<TopRankingModel>>
) :
    (List<TopRankingModel>) -> Unit {
    override fun invoke(list: List<TopRankingModel>) {
        // Cache the rankings as JSON together with the time they were stored, then emit them.
        val cache = repository.coreStore.cache
        val prefix = cache.keyPrefix()
        val json = toJsonList(cache.client.serializer, TopRankingModel::class.java, list)
        cache.putString("$prefix:top-ranking-list:$sect", json)
        // Here the prefix appears once in each key: prefix p and sect 4 give p:top-ranking-list:4
        // and p:top-ranking-list:4:time.
        val timeKey = "$prefix:top-ranking-list:$sect:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        // The list is emitted only after both cache writes.
        emitter.onNext(list)
        emitter.onComplete()
    }
}

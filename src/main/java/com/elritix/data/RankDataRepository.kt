/*
 * Serves ranking tabs through a cache-first flowable and ranking books straight from the network
 * API. Both paths fall back to the cached section when no locale id is given.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import app.remote.RankRepository

import java.util.concurrent.TimeUnit

class RankDataRepository(
    val coreStore: CoreStore
) : RankRepository {
    /**
     * Freshness window for cached ranking tabs, read by RankingTabWithCacheOnSubscribe: six hours,
     * which is 21,600,000 ms.
     */
    val cacheDuration: Long =
        TimeUnit.HOURS.toMillis(6)

    /**
     * BUFFER queues both the cached and the network emission if downstream is slow. subscribeOn
     * moves the cache read and the network start off the caller's thread.
     */
    override fun listRankingTabWithCache(localeId: Int?) =
        Flowable.create(
            RankingTabWithCacheOnSubscribe(localeId, this),
            BackpressureStrategy.BUFFER
        ).subscribeOn(
            Schedulers.io()
        ).map(RankDataRepositoryListRankingTabWithCacheClosure2)

    override fun listRankingBook(
        rankId: String,
        offset: Int,
        limit: Int,
        sectionId: Int?,
        localeId: Int?
    ) =
        coreStore.network.api.getRankingBooks(
            sectionId,
            rankId,
            localeId ?: coreStore.cache.getSection(),
            offset,
            limit
        )
            .compose(SingleErrorResolver())
            .map(RankDataRepositoryListRankingBookClosure)
}

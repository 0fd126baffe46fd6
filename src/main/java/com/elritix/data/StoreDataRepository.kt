/*
 * Serves store and discover data. Most calls wrap one network request in ExceptionTransform and
 * map the response through a closure. The exclusive, store-recommend and channel-list calls
 * instead build buffered Flowables on the io scheduler from emitter sources. Those sources are
 * given this repository, so they can read its cache windows and data source. A null id argument
 * falls back to dataSource.cache.getSection(), and a null limit falls back to 12.
 */
package com.elritix.data

import app.remote.StoreRepository
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StoreDataRepository(val dataSource: CoreStore) : StoreRepository {

    /**
     * This is the freshness window for cached channel lists without a forced refresh: 300,000 ms.
     */
    val minCacheMillis = TimeUnit.MINUTES.toMillis(5)
    /**
     * With a zero window, the cache counts as fresh only if its stored time is not before the
     * current time.
     */
    val forceCacheMillis = TimeUnit.SECONDS.toMillis(0)

    override fun getSubRecommend(position: Int, page: Int?) = run {
        // A non-null page is sent where the cached section otherwise goes. getChannelRecommend
        // applies the same fallback.
        val userId = page ?: dataSource.cache.getSection()
        ExceptionTransform.transform(dataSource.network.api.getSubRecommend(position, userId))
            .map(StoreDataRepositoryGetSubRecommendClosure)
    }

    override fun getStoreMoreRecommend(
        page: Int,
        userId: Int?,
        channelId: String,
        limit: Int?,
    ) = run {
        val userIdValue = userId ?: dataSource.cache.getSection()
        // A null limit requests 12 items per page.
        val limitValue = limit ?: 12
        ExceptionTransform.transform(dataSource.network.api.getStoreMoreRecommend(userIdValue, page, limitValue, channelId))
            .map(StoreDataRepositoryGetStoreMoreRecommendClosure)
    }

    /**
     * Items are buffered without bound until consumed, and the emitter source runs on the io
     * scheduler.
     */
    override fun getExclusiveRecommend(channelId: String, page: Int?, refresh: Boolean) =
        Flowable.create(ExclusiveRecommendEmitter(page, this, channelId, refresh), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map(StoreDataRepositoryGetExclusiveRecommendClosure2)

    override fun getChannelRecommend(channelId: String, page: Int?) = run {
        val userId = page ?: dataSource.cache.getSection()
        ExceptionTransform.transform(dataSource.network.api.getChannelRecommend(channelId, userId))
            .map(StoreDataRepositoryGetChannelRecommendClosure)
    }

    override fun getStoreRecommends(page: Int?, go: Boolean, token: Int) =
        Flowable.create(NewTypeStoreRecommendEmitter(page, this, go, token), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map(StoreDataRepositoryGetNewTypeStoreRecommendClosure2)

    /**
     * The page size is fixed at 10.
     */
    override fun getDiscountList(position: Int, page: Int) =
        ExceptionTransform.transform(dataSource.network.api.getDiscountList(position, 10, page))
            .map(StoreDataRepositoryGetDiscountListClosure)

    override fun getChannelMoreRecommend(
        page: Int,
        userId: Int?,
        channelId: String,
        limit: Int?,
    ) = run {
        val userIdValue = userId ?: dataSource.cache.getSection()
        val limitValue = limit ?: 12
        ExceptionTransform.transform(dataSource.network.api.getChannelMoreRecommend(userIdValue, page, limitValue, channelId))
            .map(StoreDataRepositoryGetChannelMoreRecommendClosure)
    }

    /**
     * This method is not an override; refresh is passed on as forceRefresh, which skips emitting
     * the cache and uses the zero window.
     */
    fun getChannelList(refresh: Boolean) =
        Flowable.create(DiscoverChannelListSource(this, refresh), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map(StoreDataRepositoryGetChannelListClosure2)
}

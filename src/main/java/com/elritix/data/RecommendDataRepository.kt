/*
 * Implements OrderService over CoreStore's network and cache. Most methods resolve a section, with
 * a null argument falling back to the cached section, then call one API endpoint, route errors
 * through ExceptionTransform and map the result with a closure. getEndPageBooks and getBookHotList
 * pass their section through as given. getNewGenre and getRecommendWithCache instead build
 * Flowables from OnSubscribe classes that receive this repository. initBookLibrary chains filter,
 * map, flatMapSingle and save steps into a Completable.
 */
package com.elritix.data

import app.remote.OrderService
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

typealias RecommendDataRepository = RecommendRepository

class RecommendRepository(val context: CoreStore) : OrderService {

    // 30 minutes
    val cacheExpiryMs: Long = 1800000L

    init {
        TimeUnit.SECONDS.toMillis(0L)
    }

    override fun getBookStoreMore(id: String, section: Int?) = run {
        val sectionId = section ?: context.cache.getSection()
        val single = context.network.api.getBookStoreMore(id, sectionId)
        val transformed = ExceptionTransform.transform(single)
        transformed.map(RecommendDataRepositoryGetBookStoreMoreClosure)
    }

    override fun getNewGenre(section: Int?) = run {
        val sectionId = section ?: context.cache.getSection()
        // No subscribeOn is applied here, unlike getRecommendWithCache, so the OnSubscribe runs on
        // the subscribing thread unless the caller chooses a scheduler.
        val create = Flowable.create(NewGenreOnSubscribe(this, sectionId), BackpressureStrategy.BUFFER)
        create.map(
            RecommendDataRepositoryGetNewGenreClosure2
        )
    }

    override fun getRecommend(position: String, section: Int?, bookId: Int?) = run {
        val network = context.network
        val sectionId = section ?: context.cache.getSection()
        val single = network.api.getRecommend(position, sectionId, bookId)
        val transformed = ExceptionTransform.transform(single)
        transformed.map(RecommendDataRepositoryGetRecommendClosure)
    }

    override fun getEndPageBooks(bookId: Int, limit: Int, section: Int?, offset: Int?) = run {
        val network = context.network
        // A mapping closure runs before ExceptionTransform and a second one after it, whereas
        // getRecommend maps only after.
        val single = network.api.getPositionRecommend("book_end", bookId, limit, section, offset)
        val mapped = single.map(RecommendDataRepositoryGetEndPageBooksClosure)
        val transformed = ExceptionTransform.transform(mapped)
        transformed.map(RecommendDataRepositoryGetEndPageBooksClosure2)
    }

    fun getRecommendWithCache(
        position: String,
        section: Int?,
        bookId: Int?
    ) = run {
        // BUFFER keeps both the cached and the fresh emission if the subscriber is slow; the
        // result is then passed through subscribeOn(Schedulers.io()).
        val subscribed = Flowable.create(
            RecommendWithCacheOnSubscribe(section, this, position, bookId),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
        subscribed.map(
            RecommendDataRepositoryGetRecommendWithCacheClosure2
        )
    }

    fun initBookLibrary() = run {
        val sectionId = context.cache.getSection()
        // This requests the init_bookshelf position with no book id; filter turns the Single into
        // a Maybe, so a response the filter rejects never reaches the map, flatMapSingle or save
        // steps.
        val single = context.network.api.getRecommend("init_bookshelf", sectionId, null)
        val filtered = single.filter(
            RecommendDataRepositoryInitBookLibraryClosure
        )
        val mapped = filtered.map(
            RecommendDataRepositoryInitBookLibraryClosure2
        )
        // The flatMapSingle and doOnSuccess closures both receive this repository, and the save
        // step runs only on a successful result.
        val flatMapped = mapped.flatMapSingle(
            RecommendDataRepositoryInitBookLibraryClosure3(this)
        )
        val saved = flatMapped.doOnSuccess(
            RecommendDataRepositoryInitBookLibraryClosure4(this)
        )
        saved.ignoreElement()
    }

    /**
     * section is required here and page may be null; both go to the API unchanged.
     */
    override fun getBookHotList(section: Int, page: Int?) = run {
        val single = context.network.api.getBookHotList(section, page)
        val transformed = ExceptionTransform.transform(single)
        transformed.map(RecommendDataRepositoryGetBookHotListClosure)
    }
}

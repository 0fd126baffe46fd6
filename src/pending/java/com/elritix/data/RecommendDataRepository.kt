package com.elritix.data

import androidx.fragment.app.m_2
import app.framework.common.FunctionAdapter
import app.framework.common.MappingAdapter
import app.framework.common.actiondialog.LambdaAdapter
import app.framework.common.ui.bookdetail.ListMapper
import app.remote.RecommendDataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle
import io.reactivex.internal.operators.single.j_2
import java.util.concurrent.TimeUnit

/**
 * Each request falls back to the cached section id when the caller passes no section.
 */
class RecommendDataRepository(val context: CoreStore) : RecommendDataSource {

    // 30 minutes
    val cacheExpiryMs: Long = 1800000L

    init {
        // The result of this call is discarded, so it has no effect on the repository's state.
        TimeUnit.SECONDS.toMillis(0L)
    }

    override fun getBookStoreMore(id: String, section: Int?): j_2<*, *> {
        val sectionId = section ?: context.cache.getSectionId()
        val single = context.network.api.getBookStoreMore(id, sectionId)
        val transformed = androidx.concurrent.futures.b_2.f(single)
        return j_2(transformed, MappingAdapter(25, RecommendDataRepositoryGetBookStoreMoreClosure))
    }

    override fun getNewGenre(section: Int?): io.reactivex.internal.operators.flowable.q_2<*, *> {
        val sectionId = section ?: context.cache.getSectionId()
        val create = jd.e_2.c(NewGenreOnSubscribe(this, sectionId), BackpressureStrategy.BUFFER)
        return io.reactivex.internal.operators.flowable.q_2(
            create,
            FunctionAdapter(28, RecommendDataRepositoryGetNewGenreClosure2)
        )
    }

    override fun getRecommend(position: String, section: Int?, bookId: Int?): j_2<*, *> {
        val network = context.network
        val sectionId = section ?: context.cache.getSectionId()
        val single = network.api.getRecommend(position, sectionId, bookId)
        val transformed = androidx.concurrent.futures.b_2.f(single)
        return j_2(transformed, RecommendMapperAdapter(10, RecommendDataRepositoryGetRecommendClosure))
    }

    override fun getEndPageBooks(bookId: Int, limit: Int, section: Int?, offset: Int?): j_2<*, *> {
        val network = context.network
        // The end-of-book position is fixed, and the section and offset go to the server as given,
        // with no fallback to the cached section.
        val single = network.api.getPositionRecommend("book_end", bookId, limit, section, offset)
        val mapped = j_2(single, LambdaAdapter(20, RecommendDataRepositoryGetEndPageBooksClosure))
        val transformed = m_2.f(mapped)
        return j_2(transformed, ListMapper(22, RecommendDataRepositoryGetEndPageBooksClosure2))
    }

    /**
     * Builds a buffered flowable that may emit a cached list before the network result, then maps
     * every emission through the recommend mapper.
     */
    fun getRecommendWithCache(
        position: String,
        section: Int?,
        bookId: Int?
    ): io.reactivex.internal.operators.flowable.q_2<*, *> {
        // BUFFER keeps both the cached and the fresh emission if the subscriber is slow; the
        // result is then passed through the operator given rd.a_2.c.
        val subscribed = jd.e_2.c(
            RecommendWithCacheOnSubscribe(section, this, position, bookId),
            BackpressureStrategy.BUFFER
        ).l(rd.a_2.c)
        return io.reactivex.internal.operators.flowable.q_2(
            subscribed,
            RecommendMapperAdapter(9, RecommendDataRepositoryGetRecommendWithCacheClosure2)
        )
    }

    /**
     * Fetches the init_bookshelf recommendation and completes without a value once the save step
     * has run; if the filter step drops the response, nothing is saved.
     */
    fun initBookLibrary(): io.reactivex.internal.operators.completable.e_2<*> {
        val sectionId = context.cache.getSectionId()
        val single = context.network.api.getRecommend("init_bookshelf", sectionId, null)
        val filtered = io.reactivex.internal.operators.maybe.d_2(
            single,
            ListMapper(21, RecommendDataRepositoryInitBookLibraryClosure)
        )
        val mapped = io.reactivex.internal.operators.maybe.h_2(
            filtered,
            BookLibraryAdapter(3, RecommendDataRepositoryInitBookLibraryClosure2)
        )
        // Only a response that passed the filter and was mapped reaches the flat-map into a
        // single.
        val flatMapped = MaybeFlatMapSingle(
            mapped,
            FunctionAdapter(27, RecommendDataRepositoryInitBookLibraryClosure3(this))
        )
        val saved = io.reactivex.internal.operators.single.d_2(
            flatMapped,
            ConsumerAdapter(4, RecommendDataRepositoryInitBookLibraryClosure4(this))
        )
        return io.reactivex.internal.operators.completable.e_2(saved)
    }

    override fun getBookHotList(section: Int, page: Int?): j_2<*, *> {
        val single = context.network.api.getBookHotList(section, page)
        val transformed = androidx.concurrent.futures.b_2.f(single)
        return j_2(transformed, HotListAdapter(11, RecommendDataRepositoryGetBookHotListClosure))
    }
}

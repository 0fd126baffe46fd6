/*
 * Decides, when called, whether a chapter's detail comes from the cache or the network, and
 * returns a Single for it. A cached detail is used alone only when its nextChapter is set. A
 * missing detail, or a cached VIP chapter while preferCache is true, goes to the network. Network
 * results pass through the success callback before they are mapped.
 */
package com.elritix.data

import com.elritix.domain.model.ChapterDetail
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.Callable

class ChapterDetailCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val preferCache: Boolean,
    val preload: Boolean,
    val listener: Boolean
) : Callable<Single<ChapterDetail>> {

    /**
     * Fixed at false and passed as the free flag of every network request made here.
     */
    val isFree = false

    @Throws(IOException::class)
    override fun call(): Single<ChapterDetail> {
        repository.dataSource.apply {

            val chapterDetail = cache.getChapterDetail(bookId, chapterId)
            val microDetailCallback =
                BookDataRepositoryGetChapterDetailNewHandleSuccessClosure1x1(listener, repository, bookId)
            // For example, a cached detail with vip 1 and preferCache true skips the cache. With
            // vip 0, or with preferCache false, the cache is used.
            return if (chapterDetail != null && (!preferCache || chapterDetail.vip != 1)) {
                // 下一章为空时从网络重新获取

                if (chapterDetail.nextChapter == null) {
                    network.getChapterNew(bookId, chapterId, isFree, preload)
                        .doOnSuccess { microDetailCallback(it) }
                        .map(BookDataRepositoryGetChapterDetailNewClosure1x2::invoke)
                } else {
                    // 只使用缓存
                    Single.just(chapterDetail).map(BookDataRepositoryGetChapterDetailNewClosure1x5::invoke)
                }
            } else {
                // 没有缓存，或优先缓存但为VIP章节时，从网络获取
                network.getChapterNew(bookId, chapterId, isFree, preload)
                    .doOnSuccess { microDetailCallback(it) }
                    .map(BookDataRepositoryGetChapterDetailNewClosure1x4::invoke)
            }
        }
    }
}

/*
 * Produces a chapter-unlock result, deferred as a Callable. call reads the cached chapter detail.
 * It either wraps that detail in a successful ChapterUnlock or requests the chapter from the
 * network with the coin and voucher flags. Every network result passes through the success handler
 * built from notifyOnly, the owner and the book id before it is mapped.
 */
package com.elritix.data

import app.model.ChapterUnlock
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.Callable
import app.mapper.map as toChapter

class TryUnlockChapterCallable(
    val owner: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val checkPaid: Boolean,
    val useCoins: Boolean,
    val useVoucher: Boolean,
    val notifyOnly: Boolean,
) : Callable<Single<ChapterUnlock>> {
    @Throws(IOException::class)
    override fun call(): Single<ChapterUnlock> {
        owner.dataSource.run {
            val cacheData = cache.getChapterDetail(bookId, chapterId)
            val handle = BookDataRepositoryTryUnlockChapterHandleSuccessClosure1x1(notifyOnly, owner, bookId)

            // the cached chapter is used unless a VIP chapter has to be checked again
            return if (cacheData != null && (!checkPaid || cacheData.vip != 1)) {
                // A cached chapter without nextChapter still goes to the network, and its result
                // is mapped by the 1x2 closure rather than 1x1.
                if (cacheData.nextChapter == null) {
                    val unlocked = network.getChapterNew(bookId, chapterId, useCoins, useVoucher)
                        .doOnSuccess(handle::invoke)
                    unlocked.map(BookDataRepositoryTryUnlockChapterClosure1x2::invoke)
                } else {
                    // This branch is built from the cache alone, so no request is made and the
                    // handler never runs.
                    Single.just(ChapterUnlock(true, 0, "", cacheData.toChapter(), null, false, 0, null))
                }
            } else {
                val unlocked = network.getChapterNew(bookId, chapterId, useCoins, useVoucher)
                    .doOnSuccess(handle::invoke)
                unlocked.map(BookDataRepositoryTryUnlockChapterClosure1x1::invoke)
            }
        }
    }
}

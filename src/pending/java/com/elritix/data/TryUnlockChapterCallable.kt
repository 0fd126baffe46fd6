package com.elritix.data

import app.framework.common.ui.comment.CommentFunctionAdapter
import app.framework.common.ui.reader.ReaderCallbackDispatcher
import app.model.ChapterUnlock
import io.reactivex.internal.operators.single.j_2
import java.io.IOException
import java.util.concurrent.Callable
import app.mapper.toChapter

class TryUnlockChapterCallable(
    val owner: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val checkPaid: Boolean,
    val useCoins: Boolean,
    val useVoucher: Boolean,
    val notifyOnly: Boolean,
) : Callable<Any> {
    @Throws(IOException::class)
    override fun call(): Any {
        // Returns the cached chapter directly when it has a next chapter; otherwise it unlocks
        // through the network.
        owner.dataSource.run {
            val cacheData = cache.getChapterDetail(bookId, chapterId)
            val handle = BookDataRepositoryTryUnlockChapterHandleSuccessClosure1x1(notifyOnly, owner, bookId)

            // the cached chapter is used unless a VIP chapter has to be checked again
            return if (cacheData != null && (!checkPaid || cacheData.vip != 1)) {
                // A cached chapter without a next chapter is still unlocked through the network,
                // so the success handler runs.
                if (cacheData.nextChapter == null) {
                    val unlocked = io.reactivex.internal.operators.single.d_2(
                        network.unlockChapter(bookId, chapterId, useCoins, useVoucher),
                        ReaderCallbackDispatcher(28, handle)
                    )
                    j_2(unlocked, ResultAdapter(6, BookDataRepositoryTryUnlockChapterClosure1x2))
                } else {
                    // A fully cached chapter is reported as unlocked with zero cost and no network
                    // call.
                    jd.s_2.f(ChapterUnlock(true, 0, "", cacheData.toChapter(), null, false, 0, null))
                }
            } else {
                // The cache is missing, or a VIP chapter must be rechecked, so the network
                // decides.
                val unlocked = io.reactivex.internal.operators.single.d_2(
                    network.unlockChapter(bookId, chapterId, useCoins, useVoucher),
                    UnlockSuccessAdapter(handle, 3)
                )
                j_2(unlocked, CommentFunctionAdapter(28, BookDataRepositoryTryUnlockChapterClosure1x1))
            }
        }
    }
}

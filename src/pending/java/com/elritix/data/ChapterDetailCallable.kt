package com.elritix.data

import app.framework.common.ThrowableConsumer
import app.framework.common.actiondialog.LambdaAdapter
import app.framework.common.ui.bookdetail.FunctionAdapter2
import app.framework.common.ui.reader.ReaderRxAdapter
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import java.io.IOException
import java.util.concurrent.Callable
import rx.ApiSingle

class ChapterDetailCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val preferCache: Boolean,
    val preload: Boolean,
    val listener: Boolean
) : Callable<Any> {

    /**
     * This is always false, so every getChapterNew call here passes isFree as false.
     */
    val isFree = false

    @Throws(IOException::class)
    override fun call(): Any {
        repository.dataSource.apply {

            val chapterDetail = cache.getChapterDetail(bookId, chapterId)
            // Both network paths share this handler, so repairing and fresh fetching run the same
            // success handling.
            val microDetailCallback =
                ChapterDetailSuccessHandler(listener, repository, bookId)
            // A cached chapter is used unless preferCache is set and the chapter has vip equal to
            // 1. With preferCache false, any cached chapter counts.
            return if (chapterDetail != null && (!preferCache || chapterDetail.vip != 1)) {
                // 下一章为空时从网络重新获取

                if (chapterDetail.nextChapter == null) {
                    j_2(
                        d_2(
                            network.getChapterNew(bookId, chapterId, isFree, preload),
                            BookShelfResponseMapper(1, ChapterDetailRepairCallback(microDetailCallback))
                        ),
                        ThrowableConsumer(21, RepairedChapterDetailMapper)
                    )
                } else {
                    // 只使用缓存
                    j_2(ApiSingle.just(chapterDetail), LambdaAdapter(16, CachedChapterDetailMapper))
                }
            } else {
                // 没有缓存，或优先缓存但为VIP章节时，从网络获取
                j_2(
                    d_2(
                        network.getChapterNew(bookId, chapterId, isFree, preload),
                        FunctionAdapter2(3, ChapterDetailFetchCallback(microDetailCallback))
                    ),
                    ReaderRxAdapter(4, FetchedChapterDetailMapper)
                )
            }
        }
    }
}

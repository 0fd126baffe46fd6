package app.remote

import app.model.ChapterPriceInfo
import app.model.PromptItem
import app.model.ReadingStats
import app.reactive.ApiCompletable
import app.reactive.ApiSingle
import com.elritix.data.BookDataRepository
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.completable.g_2
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.maybe.h_2
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.j_2

interface BookService {
    fun getBookStatus(bookId: Int): j_2<*, *>
    fun getBookIds(ids: IntArray, flag: Boolean): ApiSingle<List<Int>>
    fun setBookPrivacy(bookId: Int, privacy: Int): j_2<*, *>
    fun getBookInfo(bookId: Int): j_2<*, *>
    fun getBookSummary(bookId: Int): j_2<*, *>
    fun downloadBooks(bookId: Int, chapterIds: IntArray): ApiCompletable
    fun updateBookMeta(bookId: Int, type: Int, meta: Map<*, *>): CompletableSubscribeOn
    fun getBookSubscribe(bookId: Int, subscribe: Boolean): SingleSubscribeOn<*>
    /**
     * Has no return value, so the caller gets no result or error for a progress report.
     */
    fun reportReadProgress(bookId: Int?, token: String, chapterId: Int, offset: Int, progress: Int)
    fun getBookChapterCount(bookId: Int, type: Int): j_2<*, *>
    fun checkBookUpdate(bookId: Int, version: Int): g_2
    fun getBookTags(bookId: Int): j_2<*, *>
    fun clearBookCache()
    fun getBookMark(bookId: Int): j_2<*, *>
    fun getBookRead(bookId: Int, chapterId: Int): j_2<*, *>
    fun rateBook(bookId: Int, rate: String, content: String?): j_2<*, *>
    fun getBookFeed(bookId: Int): ApiSingle<PromptItem>
    fun getBookStatistic(bookId: Int): j_2<*, *>
    fun getBookPreview(bookId: Int): j_2<*, *>
    fun hideBook(bookId: Int)
    fun unhideBook(bookId: Int)
    fun getBookListFiltered(
        type: Int,
        page: Int,
        books: Boolean,
        chapters: Boolean,
        isVip: Boolean,
        isUpdated: Boolean
    ): ApiSingle<*>
    fun getBookFlow(bookId: Int): FlowableSubscribeOn<*>
    fun setBookFavorite(bookId: Int, favorite: Boolean)
    fun getBookCounts(bookId: Int, type: Int): ApiSingle<Map<String, Int>>
    fun getBookSummaries(bookId: Int, ids: IntArray): ApiSingle<ReadingStats>
    fun getBookStream(): q_2<*, *>
    fun getBookReadConfig(bookId: Int): h_2<*, *>
    fun setBookOrder(bookId: Int, order: Int)
    fun getBookImage(bookId: Int): j_2<*, *>
    fun removeBook(bookId: Int)
    fun getBookTrial(bookId: Int): ApiCompletable
    fun markBookRead(bookId: Int)
    fun getBookAdStatus(bookId: Int, flag: Boolean): SingleSubscribeOn<*>
    fun getBookUnlock(bookId: Int): CompletableSubscribeOn
    fun getBookChapterList(bookId: Int): ApiSingle<ChapterPriceInfo>

    /**
     * 以默认参数调用的辅助方法，[mask] 中置位的参数取默认值。
     */
    object BookServiceDefaults {

        /**
         * [mask] 含 8 时 [isBought] 取 false。
         */
        @JvmStatic
        fun fetchBooks(repository: BookDataRepository, userId: Int, bookId: Int, isBought: Boolean, mask: Int): ApiSingle<*> {
            // Bit 8 of mask forces the isBought argument to false; the last argument is always
            // false, whatever the caller passes.
            return repository.loadChapters(userId, bookId, if ((mask and 8) != 0) false else isBought, false)
        }

        /**
         * 以 50/"0"/null 参数调用 [rateBook]。
         */
        @JvmStatic
        fun fetchDefaultBooks(bookService: BookService): ApiSingle<*> {
            // Always passes 50, "0" and null, so the caller has no say in any of the rateBook
            // arguments.
            return bookService.rateBook(50, "0", null)
        }

        /**
         * [mask] 含 8 时 [chapters] 取 false，含 0x40 时 [isUpdated] 取 false；[isVip] 固定传 false。
         */
        @JvmStatic
        fun fetchFilteredBooks(
            bookService: BookService,
            type: Int,
            page: Int,
            books: Boolean,
            chapters: Boolean,
            isVip: Boolean,
            isUpdated: Boolean,
            mask: Int
        ): ApiSingle<*> {
            // isVip is ignored and always sent as false; bit 8 clears chapters and bit 0x40 clears
            // isUpdated, other bits change nothing.
            return bookService.getBookListFiltered(
                type,
                page,
                books,
                if ((mask and 8) != 0) false else chapters,
                false,
                if ((mask and 0x40) != 0) false else isUpdated
            )
        }
    }
}

/*
 * Declares book calls covering details, chapters, subscriptions, downloads, read progress, shelf
 * order and visibility, and paragraph comment counts. Most return an RxJava Single, Completable,
 * Maybe or Flowable, and a few return nothing. The nested BookServiceDefaults object offers static
 * entry points that fill chosen arguments from a bit mask or from fixed values before forwarding.
 * One of them calls BookDataRepository.getChapter and the other two call back into this interface.
 */
package app.remote

import app.model.BookAndExtension
import app.model.ChapterPriceInfo
import app.model.Download
import app.model.PromptItem
import app.model.BatchSubscribeInfo
import com.elritix.data.BookDataRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface BookService {
    fun getBookAndExtension(bookId: Int): Single<*>
    /**
     * Unlike most calls here, it emits a typed list of ids instead of a star-projected value.
     */
    fun getBookIds(ids: IntArray, flag: Boolean): Single<List<Int>>
    fun setBookPrivacy(bookId: Int, privacy: Int): Single<*>
    fun getBookInfo(bookId: Int): Single<*>
    fun getCloudReadLog(bookId: Int): Single<*>
    fun downloadBooks(bookId: Int, chapterIds: IntArray): Completable
    fun saveParagraphCommentCounts(bookId: Int, type: Int, meta: Map<*, *>): Completable
    fun getBookSubscribe(bookId: Int, subscribe: Boolean): Single<*>
    /**
     * Returns nothing and takes a nullable book id, unlike the other calls keyed by book id.
     */
    fun reportReadProgress(bookId: Int?, token: String, chapterId: Int, offset: Int, progress: Int)
    fun getBookChapterCount(bookId: Int, type: Int): Single<*>
    fun checkBookUpdate(bookId: Int, version: Int): Completable
    fun getBookTags(bookId: Int): Single<*>
    fun clearBookCache()
    fun getBookMark(bookId: Int): Single<*>
    fun getBookRead(bookId: Int, chapterId: Int): Single<*>
    /**
     * The defaults apply only when Kotlin callers leave out arguments.
     * BookServiceDefaults.fetchDefaultBooks passes the same three values explicitly.
     */
    fun fetchDefaultBooks(bookId: Int = 50, rate: String = "0", content: String? = null): Single<*>
    fun getBookFreeInfo(bookId: Int): Single<PromptItem>
    fun getRewardTopThree(bookId: Int): Single<*>
    fun getReportInfo(bookId: Int): Single<*>
    fun hideBook(bookId: Int)
    fun unhideBook(bookId: Int)
    fun getBookListFiltered(
        type: Int,
        page: Int,
        books: Boolean,
        chapters: Boolean,
        isVip: Boolean,
        isUpdated: Boolean
    ): Single<*>
    /**
     * Emits as a Flowable stream, so subscribers can receive more than one value.
     */
    fun observeSubscribeIds(bookId: Int): Flowable<*>
    fun setAutoSubscribe(bookId: Int, favorite: Boolean)
    fun getParagraphCommentCounts(bookId: Int, type: Int): Single<Map<String, Int>>
    fun getBookSummaries(bookId: Int, ids: IntArray): Single<BatchSubscribeInfo>
    fun getBookStream(): Flowable<List<BookAndExtension>>
    fun rxDownloadList(): Flowable<List<Download>>
    fun addDownloadBookList(bookIds: Set<Int>)
    fun removeDownloadBookList(bookIds: Set<Int>)
    fun getBookReadConfig(bookId: Int): Maybe<*>
    fun setBookOrder(bookId: Int, order: Int)
    fun isNewBook2(bookId: Int): Single<*>
    fun removeBook(bookId: Int)
    fun getBookTrial(bookId: Int): Completable
    fun markBookRead(bookId: Int)
    fun getBookAdStatus(bookId: Int, flag: Boolean): Single<*>
    fun getBookUnlock(bookId: Int): Completable
    fun getBookChapterList(bookId: Int): Single<ChapterPriceInfo>

    /**
     * 以默认参数调用的辅助方法，[mask] 中置位的参数取默认值。
     */
    object BookServiceDefaults {

        /**
         * [mask] 含 8 时 [isBought] 取 false。
         */
        @JvmStatic
        fun fetchBooks(repository: BookDataRepository, userId: Int, bookId: Int, isBought: Boolean, mask: Int): Single<*> {
            // Example: mask 0x48 has bit 8 set, so isBought is sent as false whatever was passed;
            // mask 0 forwards isBought unchanged. The last getChapter argument is always false.
            return repository.getChapter(userId, bookId, if ((mask and 8) != 0) false else isBought, false)
        }

        /**
         * 以 50/"0"/null 参数调用 [fetchDefaultBooks]。
         */
        @JvmStatic
        fun fetchDefaultBooks(bookService: BookService): Single<*> {
            // Always passes 50, "0" and null, so the caller has no say in any of the fetchDefaultBooks
            // arguments.
            return bookService.fetchDefaultBooks(50, "0", null)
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
        ): Single<*> {
            // Example: mask 0x48 sends chapters and isUpdated as false, while mask 0x40 alone
            // clears only isUpdated. Other mask bits change nothing, and type, page and books
            // always pass through.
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

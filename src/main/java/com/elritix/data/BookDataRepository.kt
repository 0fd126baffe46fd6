/*
 * Implements BookService by sending each call to one of three stores reached through a CoreStore:
 * network service calls, DAOs under databaseHolder.database, and a key-value cache. Most network
 * reads are wrapped by ExceptionTransform.transform and most network writes by
 * CompletableErrorResolver, then mapped to app models by small closure objects. Heavier work, such
 * as book, chapter, reading-time and paragraph-comment loads, is built as a callable around this
 * repository inside Single.defer and run on the io scheduler, so nothing starts before
 * subscription. Per-user rows and cache keys read dataSource.getUserId() when the call runs, so
 * results follow whoever is signed in at that moment.
 */
package com.elritix.data

import com.elritix.common.transform.CompletableErrorResolver
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.database.RemoveDeletedBooksTask as UserDataTransaction
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import app.model.BatchSubscribeInfo
import app.model.PromptItem as BookFreeInfo
import app.model.ChapterPriceInfo as BookSubscription
import app.model.HistoryOp as HistoryRecord
import app.book.BookLibraryEntity
import app.book.SubscribeIdsEntity
import app.book.HistoryOp
import app.book.ReadingStatisticEntity
import group.deny.goodbook.common.config.toBookEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.elritix.data.cache.CacheClient
import json.JsonUtil.fromJsonList
import json.JsonUtil.toJsonList
import app.mapper.map
import app.remote.BookService

/**
 * Methods reach the network, database and cache through dataSource; unhideBook instead clears
 * CacheClient's per-book stores directly.
 */
class BookDataRepository(
    val dataSource: CoreStore
) : BookService {
    // 30 minutes in milliseconds
    val cacheExpiryMillis: Long = 1800000L
    /**
     * Key handed to RxStore.createFlowable by getCachedChapterIds; it is the same for every book,
     * and the book id travels only inside the closure.
     */
    val cachedChapterIdsKey: String = "cached_chapter_ids"

    /**
     * Uses a non-forced getBookSubscribe load, then maps the book through a closure that also
     * holds this repository and bookId, so the mapping can look up more data for the same book.
     */
    override fun getBookAndExtension(bookId: Int) =
        getBookSubscribe(bookId, false)
            .map(BookDataRepositoryGetBookAndExtensionClosure(this, bookId)::invoke)

    /**
     * The fetched books are converted and written to the database in doOnSuccess before the
     * mapping runs, so the local copy is refreshed even though the caller gets only the mapped
     * list; updateCheck is passed straight to updateBooks.
     */
    override fun getBookIds(
        bookIds: IntArray,
        updateCheck: Boolean
    ): Single<List<Int>> = ExceptionTransform.transform(
        dataSource.network.getBookBatch(bookIds)
            .doOnSuccess { list: List<BookModel> ->
                dataSource.database.updateBooks(list.mapTo(ArrayList()) { it.toBookEntity() }, updateCheck)
            }
            .map(BookDataRepositoryGetBookBatchShelfClosure2::invoke)
    )

    /**
     * The second argument to postBookScore is always 0; only bookId and score vary.
     */
    override fun setBookPrivacy(bookId: Int, score: Int) =
        dataSource.network.service.postBookScore(bookId, 0, score)
            .map(BookDataRepositoryPostBookScoreClosure::invoke)

    /**
     * Asks for a ranking of 20 entries.
     */
    override fun getBookInfo(bookId: Int) =
        dataSource.network.service.getBookRewardRanking(bookId, 20)
            .map(BookDataRepositoryGetBookRewardRankingClosure::invoke)

    override fun getCloudReadLog(bookId: Int) =
        ExceptionTransform.transform(dataSource.network.service.getReadLog(bookId))
            .map(BookDataRepositoryGetReadLogClosure::invoke)

    /**
     * BookIdsTask runs only after the server accepts the batch, and since CompletableErrorResolver
     * wraps the whole chain, a failure inside that task is resolved the same way as a network
     * error.
     */
    override fun downloadBooks(bookId: Int, chapterIds: IntArray): Completable {
        val network = dataSource.network
        val request = ChapterBatchModel(bookId, chapterIds, true, 1)
        val completable = network.service.batchChapters(request)
            .ignoreElement()
            .doOnComplete(BookIdsTask(this, bookId, chapterIds))
        return CompletableErrorResolver().apply(completable)
    }

    /**
     * Nothing is saved until the Completable is subscribed; the save then runs on the io
     * scheduler.
     */
    override fun saveParagraphCommentCounts(
        bookId: Int,
        chapterId: Int,
        meta: Map<*, *>
    ) = Completable.fromAction(BookDataSaveRunnable(this, bookId, chapterId, meta))
        .subscribeOn(Schedulers.io())

    /**
     * BookLoadCallable in mode 0 is cast to yield a Book; getBookAdStatus uses the same class in
     * mode 1 cast to a chapter list, so the cast must match the mode.
     */
    override fun getBookSubscribe(bookId: Int, force: Boolean) =
        Single.defer(BookLoadCallable(bookId, 0, this, force) as java.util.concurrent.Callable<Single<app.model.Book>>)
            .subscribeOn(Schedulers.io())

    /**
     * Returns at once; the empty error handler swallows any failure, in which case bookHistoryPush
     * is not called.
     */
    override fun reportReadProgress(
        userId: Int?,
        bookId: String,
        chapterId: Int,
        position: Int,
        paragraph: Int
    ) {
        // Fire-and-forget on the io scheduler; the reading history is pushed once the save is done.
        Completable.fromAction(
            ChapterSaveAction(this, chapterId, position, bookId, paragraph, userId)
        ).subscribeOn(Schedulers.io())
            .subscribe(group.deny.app.data.worker.WorkScheduler::bookHistoryPush, {})
    }

    /**
     * Always requests page 1 with 15 entries.
     */
    override fun getBookChapterCount(bookId: Int, type: Int) =
        dataSource.network.service.getBookRewardList(bookId, 1, 15, type)
            .map(BookDataRepositoryGetBookRewardListClosure::invoke)

    fun deleteCloudHistory(ids: ArrayList<String>) =
        dataSource.network.service.deleteCloudHistory(HistoryCloudDelete(ids.toTypedArray()))
            .map(BookDataRepositoryDeleteCloudHistoryClosure::invoke)

    /**
     * The closure keeps this repository and bookId, so each subscription reads the ids for that
     * one book under the shared cachedChapterIdsKey.
     */
    fun getCachedChapterIds(bookId: Int) =
        com.elritix.common.transform.RxStore.createFlowable(
            cachedChapterIdsKey,
            BookDataRepositoryGetCachedChapterIdsClosure(this, bookId)
        )

    /**
     * Same as loadChapter with preload false.
     */
    fun getChapter(bookId: Int, chapterId: Int, force: Boolean, autoSubscribe: Boolean) =
        loadChapter(bookId, chapterId, force, false, autoSubscribe)

    /**
     * Single.defer builds a fresh ChapterDetailCallable on each subscription, so a retry or second
     * subscriber repeats the whole load; SingleErrorResolver is applied after the io switch and
     * sees errors from the callable.
     */
    fun loadChapter(
        bookId: Int,
        chapterId: Int,
        force: Boolean,
        preload: Boolean,
        autoSubscribe: Boolean
    ) = Single.defer(ChapterDetailCallable(this, bookId, chapterId, force, autoSubscribe, preload))
        .subscribeOn(Schedulers.io())
        .compose(SingleErrorResolver())

    /** Loads a chapter into the cache in the background (the reader's next chapter); the answer is not used. */
    fun prefetchChapter(bookId: Int, chapterId: Int) {
        // The empty error handler keeps a failed preload from reaching RxJava's global error
        // handler.
        loadChapter(bookId, chapterId, false, true, false).subscribe({}, {})
    }

    fun getDownloadChapters(bookId: Int): List<Int> {
        val cache = dataSource.cache
        val owner = dataSource.getUserId()
        // Key joins user and book, e.g. user 7 and book 42 give "download_chapters:7_42";
        // saveDownloadChapters writes the same key.
        val json = cache.getString("download_chapters:${owner}_$bookId", "")
        // A missing or blank entry, and a JSON list that parses to null, both give an empty list.
        return if (json.isBlank()) {
            emptyList()
        } else {
            val ids = fromJsonList(cache.client.serializer, Int::class.javaObjectType, json)
            ids?.map { it.toInt() } ?: emptyList()
        }
    }

    /**
     * Emits again whenever the DAO's result for this book and the current user changes.
     */
    fun observeBookHistory(bookId: Int) =
        dataSource.database.databaseHolder.database.noteDao()
            .observeByBook(bookId, dataSource.getUserId())
            .map(BookDataRepositoryGetHistoryBookClosure::invoke)

    fun getDistinctHistoryBooks(): ArrayList<HistoryRecord> {
        val database = dataSource.database
        val owner = dataSource.getUserId()
        // distinctBy keeps the first row per bookId in the order the DAO returns them; a null row
        // id becomes 0.
        return database.databaseHolder.database.shelfDao().findByType(owner)
            .distinctBy { it.bookId }
            .mapTo(ArrayList()) {
                HistoryRecord(it.id ?: 0L, it.bookId, it.chapterId, it.readTime)
            }
    }

    /**
     * A null cursor is passed to the service unchanged.
     */
    fun getChapterDownloadList(bookId: Int, cursor: Int?) =
        dataSource.network.service.getListChapterDownload(bookId, cursor)
            .map(BookDataRepositoryGetListChapterDownloadClosure::invoke)

    fun getReserveChapters(bookId: Int) =
        ExceptionTransform.transform(dataSource.network.service.getReserveChapter(bookId))
            .map(BookDataRepositoryGetReserveChapterClosure::invoke)

    fun getSimilarBooks(bookId: Int, count: Int) = dataSource.network.let { network ->
        ExceptionTransform.transform(network.service.getSimilarHotUnreadBook(bookId, count))
            .map(BookDataRepositoryGetSimilarHotUnreadBookClosure::invoke)
    }

    /**
     * doOnSuccess comes after the error resolver, so the second closure only runs on a successful
     * report; the third closure then shapes the result.
     */
    fun reportReadingTime(bookId: Int, duration: Int, force: Boolean) =
        Single.defer(ChapterWindowCallable(bookId, duration, this, force))
            .subscribeOn(Schedulers.io())
            .compose(SingleErrorResolver())
            .doOnSuccess(BookDataRepositoryReportReadingTimeClosure2(this, bookId, duration)::invoke)
            .map(BookDataRepositoryReportReadingTimeClosure3::invoke)

    /** Unlocks chapterNum chapters from beginChapterId on (chapter.batch3); DownloadViewModel's bulk unlock. */
    fun subscribeChapters(bookId: Int, chapterNum: Int, beginChapterId: Int) = CompletableErrorResolver().apply(
        dataSource.network.service.batchSubscribeByNum(bookId, chapterNum, null, beginChapterId).ignoreElement()
    )

    fun rxDownloadBookInfo(bookId: Int) =
        dataSource.database.databaseHolder.database.downloadDao()
            .observeByBook(bookId, dataSource.getUserId())
            .map(BookDataRepositoryRxDownloadBookInfoClosure::invoke)

    override fun rxDownloadList() =
        dataSource.database.databaseHolder.database.downloadDao()
            .observeAll(dataSource.getUserId())
            .map(BookDataRepositoryRxDownloadListClosure::invoke)

    /**
     * The ids are captured by the success closure so it can act on the same list the server
     * accepted.
     */
    fun saveCloudHistory(ids: ArrayList<String>) = run {
        ids.toString()
        dataSource.network.service.saveCloudHistory(HistoryCloudSave(ids.toTypedArray()))
            .doOnSuccess(BookDataRepositorySaveCloudHistoryClosure(ids)::invoke)
            .map(BookDataRepositorySaveCloudHistoryClosure2::invoke)
    }

    /** The shelf's books chosen for download, kept per user in the cache as comma-separated ids. */
    private fun updateDownloadBookList(change: (Set<Int>) -> Set<Int>) {
        // One comma-separated entry per user, e.g. "download_books:7" holding "3,5".
        val key = "download_books:${dataSource.getUserId()}"
        // Pieces that are not integers are dropped, so an empty entry (which splits into one empty
        // piece) gives an empty set, and "3,5,x" gives {3, 5}; duplicates collapse in the set.
        val ids = dataSource.cache.getString(key, "").split(',').mapNotNull { it.toIntOrNull() }.toSet()
        dataSource.cache.putString(key, change(ids).joinToString(","))
    }

    /**
     * Set union, so ids already present are not repeated.
     */
    override fun addDownloadBookList(bookIds: Set<Int>) = updateDownloadBookList { it + bookIds }

    /**
     * Set difference; ids not present are ignored, and removing the last one stores an empty
     * string.
     */
    override fun removeDownloadBookList(bookIds: Set<Int>) = updateDownloadBookList { it - bookIds }

    /**
     * An empty list writes an empty JSON array, which getDownloadChapters reads back as no
     * chapters; removeBook relies on this.
     */
    fun saveDownloadChapters(bookId: Int, chapters: List<Int>) {
        val cache = dataSource.cache
        val owner = dataSource.getUserId()
        val moshi = cache.client.serializer
        val json = toJsonList(moshi, Int::class.javaObjectType, chapters.map { it.toInt() })
        cache.putString("download_chapters:${owner}_$bookId", json)
    }

    fun saveReadingTime(startTime: Int, duration: Int) {
        val room = dataSource.database.databaseHolder.database
        // Rows are keyed by the current state machine uid, or 0 when there is none.
        val sessionId = room.stateMachine().current()?.uid ?: 0
        // Never count more time than has passed since the start
        val seconds = minOf(duration, (System.currentTimeMillis() / 1000 - startTime).toInt())
        val dao = room.labelDao()
        val record = dao.findOne(sessionId, startTime)
        // Repeated saves with the same session and start accumulate: a row at total 30, pending 10
        // plus 20 seconds becomes total 50, pending 30.
        if (record == null) {
            dao.insert(ReadingStatisticEntity(startTime, sessionId, seconds, seconds))
        } else {
            dao.update(
                record.copy(
                    totalTimeSeconds = record.totalTimeSeconds + seconds,
                    pendingTimeSeconds = record.pendingTimeSeconds + seconds
                )
            )
        }
    }

    /**
     * Sends the privacy value, then on success clears the current user's shelf rows through
     * clearBookCache; a failed request leaves them in place.
     */
    override fun checkBookUpdate(
        bookId: Int,
        privacy: Int
    ) = CompletableErrorResolver().apply(
        dataSource.network.service.updatePrivacy(bookId, privacy).ignoreElement()
    ).doOnComplete { clearBookCache() }

    fun runUserDataTransaction() {
        val database = dataSource.database
        val owner = dataSource.getUserId()
        // The task gets the database and user id and runs inside one database transaction, so its
        // changes apply together or not at all.
        database.databaseHolder.database.runInTransaction(UserDataTransaction(database, owner))
    }

    /** The current user's reading progress on the book as its extension (an empty one when none is stored). */
    fun getBookExtension(bookId: Int) =
        Single.fromCallable { dataSource.database.getChapterInfo(dataSource.getUserId(), bookId) }
            .map(BookDataRepositoryGetBookExtensionClosure::invoke)
            .subscribeOn(Schedulers.io())

    override fun getBookTags(bookId: Int) =
        ExceptionTransform.transform(dataSource.network.getLastPageBookInfo(bookId))
            .map(BookDataRepositoryGetLasePageBookInfoClosure::invoke)

    /**
     * Runs synchronously on the caller's thread with no scheduler switch.
     */
    fun saveReadPosition(bookId: Int, chapterId: Int, position: Int, offset: Int) {
        dataSource.database.updateReadProgress(bookId, dataSource.getUserId(), chapterId, position, offset)
    }

    override fun clearBookCache() {
        // Removes every shelfDao row for the current user, not just one book's.
        dataSource.database.databaseHolder.database.shelfDao().removeByType(dataSource.getUserId())
    }

    override fun getBookMark(bookId: Int) =
        dataSource.network.service.searchBookScore(bookId)
            .map(BookDataRepositorySearchBookScoreClosure::invoke)

    override fun getBookRead(
        bookId: Int,
        couponId: Int
    ) = ExceptionTransform.transform(
        dataSource.network.service.getDedicatedCouponPrize(bookId, couponId)
    ).map(BookDataRepositoryGetDedicatedCouponPrizeClosure::invoke)

    /**
     * offset is a string cursor passed through unchanged; the closure holds this repository so the
     * mapping can reach its stores.
     */
    override fun fetchDefaultBooks(
        limit: Int,
        offset: String,
        sort: String?
    ) = ExceptionTransform.transform(
        dataSource.network.service.pullCloudHistory(offset, limit, sort)
    ).map(BookDataRepositoryPullCloudHistoryClosure(this)::invoke)

    /**
     * The mapping sits inside ExceptionTransform.transform here, so errors thrown while mapping
     * are transformed too.
     */
    override fun getBookFreeInfo(bookId: Int): Single<BookFreeInfo> =
        ExceptionTransform.transform(
            dataSource.network.service.getBookFreeInfo(bookId)
                .map(BookDataRepositoryGetBookFreeInfoClosure::invoke)
        )

    override fun getRewardTopThree(bookId: Int) =
        dataSource.network.service.rewardTopThree(bookId)
            .map(BookDataRepositoryRewardTopThreeClosure::invoke)

    override fun getReportInfo(bookId: Int) =
        dataSource.network.service.getReportInfo(bookId)
            .map(BookDataRepositoryGetReportInfoClosure::invoke)

    override fun hideBook(bookId: Int) {
        val database = dataSource.database
        val owner = dataSource.getUserId()
        // Writes a shelf row with a null id and -1 for chapter and read time, then applies the
        // same progress status update as markBookRead.
        database.databaseHolder.database.shelfDao().insert(HistoryOp(null, owner, bookId, -1, -1))
        database.databaseHolder.database.progressDao().updateStatus(owner, bookId)
    }

    override fun unhideBook(bookId: Int) {
        // Clears both the chapter and catalog stores kept for this book.
        CacheClient.chapterStore(bookId).clearAll()
        CacheClient.catalogStore(bookId).clearAll()
    }

    override fun getBookListFiltered(
        bookId: Int,
        page: Int,
        unread: Boolean,
        completed: Boolean,
        full: Boolean,
        excludeHidden: Boolean
    ) = Single.defer(TryUnlockChapterCallable(this, bookId, page, completed, unread, excludeHidden, full))
        .subscribeOn(Schedulers.io())
        .compose(SingleErrorResolver())

    override fun observeSubscribeIds(bookId: Int) =
        Flowable.defer(BookSubscribeIdsCallable(this, bookId))
            .subscribeOn(Schedulers.io())

    override fun setAutoSubscribe(bookId: Int, favorite: Boolean) {
        val owner = dataSource.getUserId()
        val shelf = dataSource.database.databaseHolder.database.progressDao()
        // Updates the flag when a library row exists for this user and book, otherwise inserts one
        // with only book, flag and user set.
        if (shelf.findOne(owner, bookId) != null) {
            shelf.updateFlag(owner, bookId, favorite)
        } else {
            shelf.insert(
                BookLibraryEntity(
                    bookId = bookId,
                    autoSubscribe = favorite,
                    uid = owner
                )
            )
        }
    }

    override fun getParagraphCommentCounts(bookId: Int, type: Int): Single<Map<String, Int>> =
        Single.defer(ParagraphCommentsCallable(this, bookId, type))
            .subscribeOn(Schedulers.io())
            .compose(SingleErrorResolver())

    override fun getBookSummaries(
        bookId: Int,
        chapterIds: IntArray
    ): Single<BatchSubscribeInfo> {
        val network = dataSource.network
        // The two-argument constructor leaves the other batch fields at their defaults.
        val request = ChapterBatchModel(bookId, chapterIds)
        return ExceptionTransform.transform(
            network.service.getBatchSubscribeInfo(request)
                .map(BookDataRepositoryGetBatchSubscribeInfoClosure::invoke)
        )
    }

    override fun getBookStream() =
        dataSource.database.databaseHolder.database.noteDao()
            .observeByUser(dataSource.getUserId())
            .map(BookDataRepositoryGetBookHistorysClosure::invoke)

    /**
     * Values rejected by the first closure are dropped, so the result may complete without a
     * value.
     */
    override fun getBookReadConfig(bookId: Int) =
        dataSource.network.getDedicatedCouponInfo(bookId)
            .filter(BookDataRepositoryGetDedicatedCouponInfoClosure::invoke)
            .map(BookDataRepositoryGetDedicatedCouponInfoClosure2::invoke)

    override fun setBookOrder(bookId: Int, order: Int) {
        // The order value is stored in the chapterId field of a row marked not entire.
        dataSource.database.databaseHolder.database.shelfBookDao().insert(
            SubscribeIdsEntity(
                bookId = bookId,
                chapterId = order,
                userId = dataSource.getUserId(),
                entire = false
            )
        )
    }

    override fun isNewBook2(bookId: Int) =
        dataSource.network.service.isNewBook2(bookId)
            .map(BookDataRepositoryIsNewBook2Closure::invoke)

    override fun removeBook(bookId: Int) {
        // Clears the cached download chapter list before flagging the book's download rows for the
        // current user.
        saveDownloadChapters(bookId, emptyList())
        dataSource.database.databaseHolder.database.downloadDao()
            .setFlag(bookId, dataSource.getUserId())
    }

    override fun getBookTrial(bookId: Int): Completable {
        val network = dataSource.network
        // Requests chapter id 1 only, with the fourth batch field left at its default;
        // BookProgressSaveAction runs after the server completes.
        val request = ChapterBatchModel(bookId, intArrayOf(1), true)
        val completable = network.service.batchChapters(request)
            .ignoreElement()
            .doOnComplete(BookProgressSaveAction(this, bookId))
        return CompletableErrorResolver().apply(completable)
    }

    override fun markBookRead(bookId: Int) {
        dataSource.database.databaseHolder.database.progressDao()
            .updateStatus(dataSource.getUserId(), bookId)
    }

    /**
     * BookLoadCallable in mode 1, cast to yield the chapter list.
     */
    override fun getBookAdStatus(
        bookId: Int,
        isOther: Boolean
    ) = Single.defer(BookLoadCallable(bookId, 1, this, isOther) as java.util.concurrent.Callable<Single<List<app.model.Chapter>>>)
        .subscribeOn(Schedulers.io())

    /**
     * Runs markBookRead on the io scheduler once subscribed.
     */
    override fun getBookUnlock(bookId: Int) =
        Completable.fromAction { markBookRead(bookId) }
            .subscribeOn(Schedulers.io())

    override fun getBookChapterList(bookId: Int): Single<BookSubscription> {
        // With no signed-in user (id 0 or less) the answer is the mapping of an empty model, and
        // no network call is made.
        if (dataSource.getUserId() <= 0) {
            return Single.just(BookSubscriptionModel().map())
        }
        return ExceptionTransform.transform(
            dataSource.network.service.getSubscriptionChapterIds(bookId, true)
        ).doOnSuccess { response: BookSubscriptionModel ->
            if (response.wholeSubscrpition) {
                val owner = dataSource.getUserId()
                val order = dataSource.database.databaseHolder.database.shelfBookDao()
                order.removeRange(bookId, owner)
                order.insert(
                    SubscribeIdsEntity(
                        bookId = bookId,
                        chapterId = 0,
                        userId = owner,
                        entire = true
                    )
                )
            } else {
                // Otherwise the listed chapter ids are added as download items for the current
                // user and book.
                dataSource.database.addDownloadItems(
                    response.chapterIds,
                    dataSource.getUserId(),
                    bookId
                )
            }
        }.map(BookDataRepositoryGetSubscriptionChapterIdsClosure2::invoke)
    }
}

package com.elritix.data

import app.framework.common.ui.feedback.submit.RepositoryAction
import app.framework.common.ui.reader.ReaderAction
import com.elritix.common.transform.CacheTransform
import com.elritix.common.transform.CompletableExceptionTransformer
import com.elritix.common.transform.SingleExceptionTransformer
import com.elritix.data.database.UserDataTransaction
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import domain.BatchSubscribeInfo
import domain.BookFreeInfo
import domain.BookSubscription
import domain.HistoryRecord
import app.book.BookLibraryEntity
import entity.BookProgress
import app.book.HistoryOp
import entity.ReadingTimeEntity
import group.deny.goodbook.common.config.toShelf
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import json.fromJsonList
import json.toJsonList
import mapper.toBookSubscription
import app.remote.BookService

class BookDataRepository(
    val dataSource: CoreStore
) : BookService {
    // 30 minutes in milliseconds
    val cacheTimeout: Long = 1800000L
    val cachedChapterIdsKey: String = "cached_chapter_ids"

    override fun getBookAndExtension(bookId: Int) =
        getBook(bookId, false)
            .map(BookDataRepositoryGetBookAndExtensionClosure(this, bookId))

    override fun getBookBatchShelf(
        bookIds: IntArray,
        updateCheck: Boolean
    ): Single<List<Int>> = androidx.fragment.app.m_2.f(
        dataSource.network.getBookBatch(bookIds)
            .doOnSuccess { list: List<BookModel> ->
                dataSource.database.updateBooks(list.map { it.toShelf() }, updateCheck)
            }
            .map(BookDataRepositoryGetBookBatchShelfClosure2)
    )

    override fun postBookScore(bookId: Int, score: Int) =
        dataSource.network.service.postBookScore(bookId, 0, score)
            .map(BookDataRepositoryPostBookScoreClosure)

    override fun getBookRewardRanking(bookId: Int) =
        dataSource.network.service.getBookRewardRanking(bookId, 20)
            .map(BookDataRepositoryGetBookRewardRankingClosure)

    override fun getReadLog(bookId: Int) =
        androidx.concurrent.futures.b_2.f(dataSource.network.service.getReadLog(bookId))
            .map(BookDataRepositoryGetReadLogClosure)

    override fun downloadBooks(bookId: Int, chapterIds: IntArray): Completable {
        val network = dataSource.network
        // Requests the given chapters in one batch. DownloadCompleteAction runs only after the
        // request completes without error.
        val request = ChapterBatchModel(bookId, chapterIds, true, 1)
        val completable = network.service.batchChapters(request)
            .ignoreElement()
            .doOnComplete(DownloadCompleteAction(this, bookId, chapterIds))
        return CompletableExceptionTransformer().transform(completable)
    }

    override fun updateBookMeta(
        bookId: Int,
        chapterId: Int,
        meta: Map<String, String>
    ) = Completable.fromAction(BookMetaUpdater(this, bookId, chapterId, meta))
        .subscribeOn(Schedulers.io())

    override fun getBook(bookId: Int, force: Boolean) =
        Single.create(BookLoader(bookId, 0, this, force))
            .subscribeOn(Schedulers.io())

    override fun reportReadProgress(
        userId: Int?,
        bookId: String,
        chapterId: Int,
        position: Int,
        paragraph: Int
    ) {
        // Fire-and-forget on the io scheduler. The caller gets no result or error from the report.
        Completable.fromAction(
            ReadProgressReporter(this, chapterId, position, bookId, paragraph, userId)
        ).subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun getBookRewardList(bookId: Int, type: Int) =
        dataSource.network.service.getBookRewardList(bookId, 1, 15, type)
            .map(BookDataRepositoryGetBookRewardListClosure)

    fun deleteCloudHistory(ids: ArrayList<String>) =
        dataSource.network.service.deleteCloudHistory(HistoryCloudDelete(ids.toTypedArray()))
            .map(BookDataRepositoryDeleteCloudHistoryClosure)

    fun getCachedChapterIds(bookId: Int) =
        CacheTransform.cached(
            cachedChapterIdsKey,
            BookDataRepositoryGetCachedChapterIdsClosure(this, bookId)
        )

    fun getChapter(bookId: Int, chapterId: Int, force: Boolean, autoSubscribe: Boolean) =
        loadChapter(bookId, chapterId, force, false, autoSubscribe)

    fun loadChapter(
        bookId: Int,
        chapterId: Int,
        force: Boolean,
        preload: Boolean,
        autoSubscribe: Boolean
    ) = Single.create(ChapterLoader(this, bookId, chapterId, force, autoSubscribe, preload))
        .subscribeOn(Schedulers.io())
        .compose(SingleExceptionTransformer())

    fun getDownloadChapters(bookId: Int): List<Int> {
        val cache = dataSource.cache
        val owner = dataSource.getUserId()
        // Download lists are stored per user and book under "download_chapters:<owner>_<bookId>".
        // A blank or missing value means nothing is downloaded.
        val json = cache.getString("download_chapters:${owner}_$bookId", "")
        return if (json.isBlank()) {
            emptyList()
        } else {
            val ids = fromJsonList(cache.network.moshi(), Int::class.javaObjectType, json)
            // A JSON value that parses to null also yields an empty list, never null.
            ids?.map { it.toInt() } ?: emptyList()
        }
    }

    fun getHistoryBook(bookId: Int) =
        dataSource.database.database.room.bookHistory()
            .getHistory(dataSource.getUserId(), bookId)
            .map(BookDataRepositoryGetHistoryBookClosure)

    fun getHistoryRecords(): ArrayList<HistoryRecord> {
        val database = dataSource.database
        val owner = dataSource.getUserId()
        return database.database.room.history().getAll(owner)
            .distinctBy { it.bookId }
            .mapTo(ArrayList()) {
                // Rows without an id are given 0.
                HistoryRecord(it.id ?: 0L, it.bookId, it.eventType, it.scrollOffset)
            }
    }

    fun getListChapterDownload(bookId: Int, cursor: Int?) =
        dataSource.network.service.getListChapterDownload(bookId, cursor)
            .map(BookDataRepositoryGetListChapterDownloadClosure)

    fun getReserveChapter(bookId: Int) =
        androidx.concurrent.futures.b_2.f(dataSource.network.service.getReserveChapter(bookId))
            .map(BookDataRepositoryGetReserveChapterClosure)

    fun getSimilarHotUnreadBook(bookId: Int, count: Int) = dataSource.network.let { network ->
        dataSource.cache.prepare()
        androidx.concurrent.futures.b_2.f(network.service.getSimilarHotUnreadBook(bookId, count))
            .map(BookDataRepositoryGetSimilarHotUnreadBookClosure)
    }

    fun reportReadingTime(bookId: Int, duration: Int, force: Boolean) =
        Single.create(ReadingTimeReporter(bookId, duration, this, force))
            .subscribeOn(Schedulers.io())
            .compose(SingleExceptionTransformer())
            .doOnSuccess(BookDataRepositoryReportReadingTimeClosure2(this, bookId, duration))
            .map(BookDataRepositoryReportReadingTimeClosure3)

    fun rxDownloadBookInfo(bookId: Int) =
        dataSource.database.database.room.download()
            .getDownload(bookId, dataSource.getUserId())
            .map(BookDataRepositoryRxDownloadBookInfoClosure)

    fun rxDownloadList() =
        dataSource.database.database.room.download()
            .getDownloads(dataSource.getUserId())
            .map(BookDataRepositoryRxDownloadListClosure)

    fun saveCloudHistory(ids: ArrayList<String>) = run {
        // The result of this call is discarded and has no effect.
        ids.toString()
        dataSource.network.service.saveCloudHistory(HistoryCloudSave(ids.toTypedArray()))
            .doOnSuccess(BookDataRepositorySaveCloudHistoryClosure(ids))
            .map(BookDataRepositorySaveCloudHistoryClosure2)
    }

    fun saveDownloadChapters(bookId: Int, chapters: List<Int>) {
        val cache = dataSource.cache
        val owner = dataSource.getUserId()
        val moshi = cache.network.moshi()
        val json = toJsonList(moshi, Int::class.javaObjectType, chapters.map { it.toInt() })
        cache.putString("download_chapters:${owner}_$bookId", json)
    }

    fun saveReadingTime(startTime: Int, duration: Int) {
        val room = dataSource.database.database.room
        // With no current session, the record is keyed by session 0, so time read outside a
        // session still accumulates under one id.
        val sessionId = room.session().getCurrent()?.id ?: 0
        // Never count more time than has passed since the start
        val seconds = minOf(duration, (System.currentTimeMillis() / 1000 - startTime).toInt())
        val dao = room.readingTime()
        // A row is keyed by session and start time. A repeat call for the same start adds to both
        // readTime and pendingReadTime instead of creating a second row.
        val record = dao.find(sessionId, startTime)
        if (record == null) {
            dao.insert(ReadingTimeEntity(startTime, sessionId, seconds, seconds))
        } else {
            dao.update(
                record.copy(
                    readTime = record.readTime + seconds,
                    pendingReadTime = record.pendingReadTime + seconds
                )
            )
        }
    }

    override fun setBookPrivacy(
        bookId: Int,
        privacy: Int
    ) = CompletableExceptionTransformer().transform(
        dataSource.network.service.updatePrivacy(bookId, privacy).ignoreElement()
    ).doOnComplete(RepositoryAction(this, 3))

    fun runUserDataTransaction() {
        val database = dataSource.database
        val owner = dataSource.getUserId()
        // All user-data changes inside UserDataTransaction commit or roll back together.
        database.database.room.runInTransaction(UserDataTransaction(database, owner))
    }

    override fun getLasePageBookInfo(bookId: Int) =
        androidx.fragment.app.m_2.f(dataSource.network.getLastPageBookInfo(bookId))
            .map(BookDataRepositoryGetLasePageBookInfoClosure)

    fun saveReadPosition(bookId: Int, chapterId: Int, position: Int, offset: Int) {
        dataSource.database.saveReadPosition(bookId, dataSource.getUserId(), chapterId, position, offset)
    }

    override fun clearBookCache() {
        dataSource.database.database.room.history().clear(dataSource.getUserId())
    }

    override fun searchBookScore(bookId: Int) =
        dataSource.network.service.searchBookScore(bookId)
            .map(BookDataRepositorySearchBookScoreClosure)

    override fun getDedicatedCouponPrize(
        bookId: Int,
        couponId: Int
    ) = androidx.concurrent.futures.b_2.f(
        dataSource.network.service.getDedicatedCouponPrize(bookId, couponId)
    ).map(BookDataRepositoryGetDedicatedCouponPrizeClosure)

    override fun pullCloudHistory(
        limit: Int,
        offset: String,
        sort: String
    ) = androidx.concurrent.futures.b_2.f(
        dataSource.network.service.pullCloudHistory(offset, limit, sort)
    ).map(BookDataRepositoryPullCloudHistoryClosure(this))

    override fun getBookFreeInfo(bookId: Int): Single<BookFreeInfo> =
        androidx.fragment.app.m_2.f(
            dataSource.network.service.getBookFreeInfo(bookId)
                .map(BookDataRepositoryGetBookFreeInfoClosure)
        )

    override fun rewardTopThree(bookId: Int) =
        dataSource.network.service.rewardTopThree(bookId)
            .map(BookDataRepositoryRewardTopThreeClosure)

    override fun getReportInfo(bookId: Int) =
        dataSource.network.service.getReportInfo(bookId)
            .map(BookDataRepositoryGetReportInfoClosure)

    override fun hideBook(bookId: Int) {
        val database = dataSource.database
        val owner = dataSource.getUserId()
        // The -1 values in the history row mark the book as hidden alongside the shelf status
        // change. Both writes use the current user id.
        database.database.room.history().insert(HistoryOp(null, owner, bookId, -1, -1))
        database.database.room.shelf().updateStatus(owner, bookId)
    }

    override fun unhideBook(bookId: Int) {
        // Clears both the chapter and the book network caches for this book, so later reads fetch
        // again.
        dataSource.cache.network.chapterCache(bookId).clearAll()
        dataSource.cache.network.bookCache(bookId).clearAll()
    }

    override fun getBookListFiltered(
        bookId: Int,
        page: Int,
        unread: Boolean,
        completed: Boolean,
        full: Boolean,
        excludeHidden: Boolean
    ) = Single.create(FilteredBookLoader(this, bookId, page, completed, unread, excludeHidden, full))
        .subscribeOn(Schedulers.io())
        .compose(SingleExceptionTransformer())

    override fun getBookFlow(bookId: Int) =
        Flowable.create(BookFlowSource(this, bookId), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())

    override fun setBookFavorite(bookId: Int, favorite: Boolean) {
        val owner = dataSource.getUserId()
        val shelf = dataSource.database.database.room.shelf()
        // Updates the favorite flag when a shelf row exists and otherwise inserts a new row, so
        // one call works for books not yet on the shelf.
        if (shelf.findOne(owner, bookId) != null) {
            shelf.updateFlag(owner, bookId, favorite)
        } else {
            shelf.insert(
                BookLibraryEntity(
                    bookId = bookId,
                    picked = favorite,
                    owner = owner
                )
            )
        }
    }

    override fun getBookCounts(bookId: Int, type: Int): Single<Map<String, Int>> =
        Single.create(BookCountLoader(this, bookId, type))
            .subscribeOn(Schedulers.io())
            .compose(SingleExceptionTransformer())

    override fun getBatchSubscribeInfo(
        bookId: Int,
        chapterIds: IntArray
    ): Single<BatchSubscribeInfo> {
        val network = dataSource.network
        val request = ChapterBatchModel(bookId, chapterIds)
        return androidx.fragment.app.m_2.f(
            network.service.getBatchSubscribeInfo(request)
                .map(BookDataRepositoryGetBatchSubscribeInfoClosure)
        )
    }

    override fun getBookHistorys() =
        dataSource.database.database.room.bookHistory()
            .getHistories(dataSource.getUserId())
            .map(BookDataRepositoryGetBookHistorysClosure)

    override fun getDedicatedCouponInfo(bookId: Int) =
        dataSource.network.getDedicatedCouponInfo(bookId)
            .filter(BookDataRepositoryGetDedicatedCouponInfoClosure)
            .map(BookDataRepositoryGetDedicatedCouponInfoClosure2)

    override fun setBookOrder(bookId: Int, order: Int) {
        // Saves the order as updatedAt with shown false, unlike the whole-subscription marker
        // written in getSubscriptionChapterIds.
        dataSource.database.database.room.order().insert(
            BookProgress(
                bookId = bookId,
                updatedAt = order,
                owner = dataSource.getUserId(),
                shown = false
            )
        )
    }

    override fun isNewBook2(bookId: Int) =
        dataSource.network.service.isNewBook2(bookId)
            .map(BookDataRepositoryIsNewBook2Closure)

    override fun removeDownload(bookId: Int) {
        // Writing an empty list clears the cached chapter ids before the download row is removed.
        // The cached value becomes "[]" rather than being deleted.
        saveDownloadChapters(bookId, emptyList())
        dataSource.database.database.room.download()
            .delete(bookId, dataSource.getUserId())
    }

    override fun getBookTrial(bookId: Int): Completable {
        val network = dataSource.network
        // A trial fetches chapter 1 only, through the same batch endpoint used for downloads.
        val request = ChapterBatchModel(bookId, intArrayOf(1), true)
        val completable = network.service.batchChapters(request)
            .ignoreElement()
            .doOnComplete(TrialCompleteAction(this, bookId))
        return CompletableExceptionTransformer().transform(completable)
    }

    override fun deleteReadingRecord(bookId: Int) {
        dataSource.database.database.room.record()
            .delete(bookId, dataSource.getUserId())
    }

    override fun getBookSubscribe(
        bookId: Int,
        isOther: Boolean
    ) = Single.create(BookLoader(bookId, 1, this, isOther))
        .subscribeOn(Schedulers.io())

    override fun getBookUnlock(bookId: Int) =
        Completable.fromAction(ReaderAction(bookId, 1, this))
            .subscribeOn(Schedulers.io())

    override fun getSubscriptionChapterIds(bookId: Int): Single<BookSubscription> {
        // Signed-out users (id zero or below) get an empty subscription without a network call, so
        // no database rows are written for them.
        if (dataSource.getUserId() <= 0) {
            return Single.just(BookSubscriptionModel().toBookSubscription())
        }
        return androidx.concurrent.futures.b_2.f(
            dataSource.network.service.getSubscriptionChapterIds(bookId, true)
        ).doOnSuccess { response: BookSubscriptionModel ->
            if (response.wholeSubscription) {
                val owner = dataSource.getUserId()
                val order = dataSource.database.database.room.order()
                // Deleting first keeps a single progress row per book and owner once the book is
                // fully subscribed.
                order.deleteByBook(bookId, owner)
                order.insert(
                    BookProgress(
                        bookId = bookId,
                        updatedAt = 0,
                        owner = owner,
                        shown = true
                    )
                )
            } else {
                dataSource.database.updateSubscribedChapters(
                    response.chapterIds,
                    dataSource.getUserId(),
                    bookId
                )
            }
        }.map(BookDataRepositoryGetSubscriptionChapterIdsClosure2)
    }
}

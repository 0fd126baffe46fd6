/*
 * Moves the signed-in user's book shelf between the server, the local database and the cache, and
 * exposes shelf views as reactive streams. All state comes from the shared CoreStore: every method
 * reads the user id through store.getUserId() when it is called, and that id is 0 when nobody is
 * signed in. Cloud pulls and pushes run the API call and error transform, then finish as
 * Completables built by closures. Local writes run inside runInTransaction, and the reads are DAO
 * Flowables mapped by closures. addToDefaultLibrary builds on fetchBookShelf.
 */
package com.elritix.data

import app.mapper.flatten
import app.model.Book
import app.model.ExtendBookShelf
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorResolver as SingleExceptionTransformer
import com.elritix.data.database.BookIdsUpdateTask as DeleteBooksTask
import com.elritix.data.database.ShelfOrderUpdateTask as UpdateBookFolderTask
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BookShelfDataRepository(
    val store: CoreStore,
) {
    /** 30 分钟 */
    val cacheTimeoutMillis: Long = 1_800_000L

    fun pullCloudBookShelfAll(
        userId: Int,
        token: String?,
    ): Completable {
        // The userId and token come from the caller, not from the store's current session, so a
        // pull can target a user other than the signed-in one.
        val cloudShelf = store.network.api.fetchCloudBookShelf(userId, token)
        val mapped =
            cloudShelf.map(
                BookShelfDataRepositoryPullCloudBookShelfAllWithResponseClosure(this)::invoke,
            )
        val resolved = ExceptionTransform.transform(mapped)
        return resolved.flatMapCompletable(
            BookShelfDataRepositoryPullCloudBookShelfAllWithResponseClosure2(this, token)::invoke,
        )
    }

    fun pushCloudBookShelfAll(token: String?): Completable {
        // 取迁移标记
        val isMigration =
            store.cache
                .getBoolean("${"uer_is_migration"}:${store.getUserId()}", false)
        // Single.just takes a value that already exists, so the DAO query runs here on the
        // caller's thread when the method is called, not at subscription.
        val localShelf =
            Single.just(store.database.databaseHolder.database.readingStatsDao().findByBook(store.getUserId()).flatten())
        val filtered =
            localShelf.filter(
                BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure::invoke,
            )
        // The filter makes this a Maybe; in RxJava 2, if the filter drops the list, flatMapSingle
        // signals NoSuchElementException instead of running the upload closure.
        val uploaded =
            filtered.flatMapSingle(
                BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure2(this, isMigration, token)::invoke,
            )
        val resolved = uploaded.compose(SingleExceptionTransformer())
        return resolved.flatMapCompletable(
            BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure3(this)::invoke,
        )
    }

    fun fetchBookShelf(
        bookId: Int,
        force: Boolean,
    ): Single<Book> {
        // Single.defer calls the task again on each subscription, so every subscriber gets a fresh
        // fetch honouring force.
        val fetchBooStatu = BookShelfGetBookCallable(this, bookId, force)
        // The fetch task is wrapped in a Single and subscribed on Schedulers.io(), so
        // the work does not run on the caller's thread.
        return Single.defer(fetchBooStatu).subscribeOn(Schedulers.io())
    }

    fun deleteBooks(bookIds: Set<Int>?) {
        val database = store.database
        val userId = store.getUserId()
        // A null set becomes empty, and the user id is fixed before the task runs, so a later
        // sign-out does not change which user's books are deleted.
        database.databaseHolder.database.runInTransaction(DeleteBooksTask(bookIds.orEmpty(), database, userId))
    }

    fun getBookShelf(): Flowable<List<ExtendBookShelf>> {
        // The user id is captured once here, so the returned stream keeps showing this user's
        // shelf even after a sign-out or user switch.
        val userId = store.getUserId()
        val shelf = store.database.databaseHolder.database.reviewDao().observeById(userId)
        return shelf.map(BookShelfDataRepositoryGetBookShelfClosure::invoke)
    }

    fun getFavoriteBookShelf(bookId: Int): Flowable<List<ExtendBookShelf>> {
        val userId = store.getUserId()
        val favorite = store.database.databaseHolder.database.reviewDao().observeRange(userId, bookId)
        return favorite.map(BookShelfDataRepositoryGetFavoriteBookShelfClosure::invoke)
    }

    fun getBookShelfAll(): Flowable<List<ExtendBookShelf>> {
        val userId = store.getUserId()
        val shelf = store.database.databaseHolder.database.reviewDao().observeByBook(userId)
        return shelf.map(BookShelfDataRepositoryGetBookShelfAllClosure::invoke)
    }

    fun updateBookFolder(
        alpha: Float,
        tid: String,
        folderName: String,
        top: Boolean,
    ) {
        val database = store.database
        val userId = store.getUserId()
        // The whole folder update runs as one transaction for the user id read just above.
        database.databaseHolder.database.runInTransaction(UpdateBookFolderTask(top, database, alpha, tid, userId, folderName))
    }

    /**
     * Clears the update mark of the current user's shelf books; with no user signed in this targets user id 0.
     */
    fun clearBookShelf() = store.database.databaseHolder.database.readingStatsDao().remove(store.getUserId())

    fun addBook(bookId: Int) {
        // With no signed-in user the book is added under user id 0.
        store.database.addBook(store.getUserId(), bookId)
    }

    fun addToDefaultLibrary(bookId: Int): Completable {
        // Passes force = false, and the work runs on Schedulers.io() because fetchBookShelf
        // subscribes there.
        val status = fetchBookShelf(bookId, false)
        val added = status.flatMap(BookShelfDataRepositoryAddToDefaultLibraryClosure(this)::invoke)
        // The doOnSuccess side effect runs before the final Completable step, and only when the
        // flatMap step succeeds.
        val saved =
            added.doOnSuccess(
                BookShelfDataRepositoryAddToDefaultLibraryClosure2(this)::invoke,
            )
        return saved.flatMapCompletable(
            BookShelfDataRepositoryAddToDefaultLibraryClosure3(this, bookId)::invoke,
        )
    }

    /**
     * Filtered by bookId only, with no user id, unlike the other shelf queries here.
     */
    fun observeBookStatus(bookId: Int): Flowable<Int> = store.database.databaseHolder.database.readingStatsDao().observeRecent(bookId)
}

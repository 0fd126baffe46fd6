package com.elritix.data

import androidx.fragment.app.m_2
import app.framework.common.AppFlatMapAdapter
import app.framework.common.AppFunctionAdapter
import app.framework.common.ui.comment.CommentRxAdapter
import app.framework.common.ui.reader.ReaderRxAdapter
import com.elritix.common.transform.SingleExceptionTransformer
import com.elritix.data.database.DeleteBooksTask
import com.elritix.data.database.UpdateBookFolderTask
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleSubscribeOn

class BookShelfDataRepository(
    val store: CoreStore,
) {
    /** 30 分钟 */
    val cacheTimeoutMillis: Long = 1_800_000L

    fun pullCloudBookShelfAll(
        userId: Int,
        token: String?,
    ): SingleFlatMapCompletable<*> {
        // The cloud list is mapped and resolved first, and only then flattened into a Completable,
        // so local writes run after the fetch succeeds.
        val cloudShelf = store.network.api.fetchCloudBookShelf(userId, token)
        val mapped =
            io.reactivex.internal.operators.single.j_2(
                cloudShelf,
                SingleCallbackAdapter(8, BookShelfDataRepositoryPullCloudBookShelfAllWithResponseClosure(this)),
            )
        val resolved = m_2.f(mapped)
        return SingleFlatMapCompletable(
            resolved,
            DispatchingFunction(7, BookShelfDataRepositoryPullCloudBookShelfAllWithResponseClosure2(this, token)),
        )
    }

    fun pushCloudBookShelfAll(token: String?): SingleFlatMapCompletable<*> {
        // 取迁移标记
        val isMigration =
            store.cache
                .getBoolean("${"uer_is_migration"}:${store.getUserId()}", false)
        val localShelf =
            jd.s_2.f(kb.a_2.Q(store.database.localDatabase.db.bookShelfDao().getAll(store.getUserId())))
        val filtered =
            io.reactivex.internal.operators.maybe.d_2(
                localShelf,
                CommentRxAdapter(29, BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure),
            )
        val uploaded =
            MaybeFlatMapSingle(
                filtered,
                AppFlatMapAdapter(24, BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure2(this, isMigration, token)),
            )
        // Errors from the upload go through SingleExceptionTransformer before the completion step.
        val resolved = uploaded.c(SingleExceptionTransformer())
        return SingleFlatMapCompletable(
            resolved,
            ConsumerFunctionAdapter(7, BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure3(this)),
        )
    }

    fun fetchBookShelf(
        bookId: Int,
        force: Boolean,
    ): SingleSubscribeOn<*> {
        val fetchBooStatu = FetchBookShelfTask(this, bookId, force)
        // The fetch task is wrapped in a Single and subscribed on the scheduler from rd.a_2.c, so
        // the work does not run on the caller's thread.
        return io.reactivex.internal.operators.single.a_2(fetchBooStatu).k(rd.a_2.c)
    }

    fun deleteBooks(bookIds: Set<Int>?) {
        val database = store.database
        val userId = store.getUserId()
        // The delete runs in one database transaction, so either every listed book is removed or
        // none is.
        database.localDatabase.db.runInTransaction(DeleteBooksTask(bookIds, database, userId))
    }

    fun getBookShelf(): io.reactivex.internal.operators.flowable.q_2<*, *> {
        val userId = store.getUserId()
        val shelf = store.database.localDatabase.db.shelfBookViewDao().observeShelf(userId)
        return io.reactivex.internal.operators.flowable.q_2(shelf, FunctionAdapter(8, BookShelfDataRepositoryGetBookShelfClosure))
    }

    fun getFavoriteBookShelf(bookId: Int): io.reactivex.internal.operators.flowable.q_2<*, *> {
        val userId = store.getUserId()
        val favorite = store.database.localDatabase.db.shelfBookViewDao().observeFavorite(userId, bookId)
        return io.reactivex.internal.operators.flowable.q_2(favorite, ReaderRxAdapter(6, BookShelfDataRepositoryGetFavoriteBookShelfClosure))
    }

    fun getBookShelfAll(): io.reactivex.internal.operators.flowable.q_2<*, *> {
        val userId = store.getUserId()
        val shelf = store.database.localDatabase.db.shelfBookViewDao().observeShelfAll(userId)
        return io.reactivex.internal.operators.flowable.q_2(shelf, FunctionPredicateAdapter(8, BookShelfDataRepositoryGetBookShelfAllClosure))
    }

    fun updateBookFolder(
        alpha: Float,
        tid: String,
        folderName: String,
        top: Boolean,
    ) {
        val database = store.database
        val userId = store.getUserId()
        // The folder update runs in one transaction, so the top flag, alpha and name change
        // together.
        database.localDatabase.db.runInTransaction(UpdateBookFolderTask(top, database, alpha, tid, userId, folderName))
    }

    /**
     * Deletes only the current user's shelf rows; with no user signed in this targets user id 0.
     */
    fun clearBookShelf() = store.database.localDatabase.db.bookShelfDao().deleteAll(store.getUserId())

    fun addBook(bookId: Int) {
        val database = store.database
        val userId = store.getUserId()
        // The book state is set to 1 before the shelf row is inserted; both use the same userId,
        // read once.
        database.updateBookState(userId, bookId, 1)
        database.localDatabase.db.bookShelfDao().insertBook(userId, bookId)
    }

    fun addToDefaultLibrary(bookId: Int): SingleFlatMapCompletable<*> {
        // The shelf status is fetched with force false before the book is added and saved.
        val status = fetchBookShelf(bookId, false)
        val added = SingleFlatMap(status, ReaderRxAdapter(5, BookShelfDataRepositoryAddToDefaultLibraryClosure(this)))
        val saved =
            io.reactivex.internal.operators.single.d_2(
                added,
                SingleCallbackAdapter(2, BookShelfDataRepositoryAddToDefaultLibraryClosure2(this)),
            )
        return SingleFlatMapCompletable(
            saved,
            AppFunctionAdapter(22, BookShelfDataRepositoryAddToDefaultLibraryClosure3(this, bookId)),
        )
    }

    fun observeBookStatus(bookId: Int): jd.e_2<Int> = store.database.localDatabase.db.bookShelfDao().observeStatus(bookId)
}

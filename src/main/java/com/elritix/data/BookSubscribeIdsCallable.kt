/*
 * Streams ChapterPriceInfo for one book and the current user. It checks once whether the
 * shelf-book DAO has an entry for that user and book, then observes one of two DAO queries with
 * its own mapper. That single check fixes which query the returned Flowable follows.
 */
package com.elritix.data

import app.model.ChapterPriceInfo
import io.reactivex.Flowable
import java.util.concurrent.Callable

class BookSubscribeIdsCallable(
    private val repository: BookDataRepository,
    private val bookId: Int
) : Callable<Flowable<ChapterPriceInfo>> {
    override fun call(): Flowable<ChapterPriceInfo> {
        val store = repository.dataSource
        val database = store.database
        val userId = store.getUserId()
        val dao = database.databaseHolder.database.shelfBookDao()
        val subscribed = dao.hasEntry(userId, bookId)
        return if (subscribed) {
            // Present entries use the range query, and absent ones use the type query; the user id
            // is read again from the store here.
            database.databaseHolder.database.shelfBookDao().observeRange(store.getUserId(), bookId)
                .map(BookDataRepositoryRxSubscribeIdsClosure1x1::invoke)
        } else {
            database.databaseHolder.database.shelfBookDao().observeByType(store.getUserId(), bookId)
                .map(BookDataRepositoryRxSubscribeIdsClosure1x2::invoke)
        }
    }
}

/*
 * Decides on each call whether a book comes from the local record or from the network, and returns
 * a Single for that source. On the network path a failed fetch resumes through a closure that
 * holds the local record, which may be null. Both paths end in a mapping closure.
 */
package com.elritix.data

import app.model.Book
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import java.util.concurrent.Callable

class BookShelfGetBookCallable(
    val owner: BookShelfDataRepository,
    val bookId: Int,
    val forceRefresh: Boolean
) : Callable<Single<Book>> {
    override fun call(): Single<Book> {
        val store = owner.store
        val bookDetailModel = store.database.databaseHolder.database.recordSyncer().findById(bookId)
        val result: Single<Book>
        // Use the cached book while it is fresh enough; otherwise load it from the network.
        if (bookDetailModel != null && System.currentTimeMillis() - bookDetailModel.bookUpdateTime * 1000L <= owner.cacheTimeoutMillis && !forceRefresh && !bookDetailModel.bookUpdateState) {
            val cached = Single.just(bookDetailModel)
            result = cached.map(BookShelfDataRepositoryGetBookClosure1x4::invoke)
        } else {
            val remote = ExceptionTransform.transform(store.network.api.getBook(bookId))
            val mapped = remote.map(BookShelfDataRepositoryGetBookClosure1x1(owner)::invoke)
            val resumed = mapped.onErrorResumeNext(BookShelfDataRepositoryGetBookClosure1x2(bookDetailModel)::invoke)
            result = resumed.map(BookShelfDataRepositoryGetBookClosure1x3::invoke)
        }
        return result
    }
}

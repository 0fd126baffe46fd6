/*
 * Checks capacity before adding a book to a library folder, emitting the same book or failing with
 * ERROR_BOOKSHELF_FULL once the count reaches the limit.
 */
package com.elritix.data

import app.model.Book
import com.elritix.common.exception.ResolvedErrorException
import kotlin.jvm.functions.Function1
import io.reactivex.Single

class BookShelfDataRepositoryAddToLibraryClosure(
    private val repository: BookShelfDataRepository,
) : Function1<Book, Single<Book>> {
    override fun invoke(book: Book): Single<Book> {
        // A null count is read as 0; with 100 or more the error carries code -3, while 99 still
        // passes.
        return if ((repository.store.run {
                database.databaseHolder.database.readingStatsDao().getCount(getUserId())
            } ?: 0) >= 100
        ) {
            Single.error(ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL"))
        } else {
            Single.just(book)
        }
    }
}

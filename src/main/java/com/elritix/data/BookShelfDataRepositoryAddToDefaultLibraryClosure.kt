/*
 * Checks capacity before adding a book to the default library: the book passes through unchanged,
 * or the Single fails with ERROR_BOOKSHELF_FULL.
 */
package com.elritix.data

import app.model.Book
import com.elritix.common.exception.ResolvedErrorException
import kotlin.jvm.functions.Function1
import io.reactivex.Single

class BookShelfDataRepositoryAddToDefaultLibraryClosure(
    private val repository: BookShelfDataRepository,
) : Function1<Book, Single<Book>> {
    override fun invoke(book: Book): Single<Book> {
        // A null count counts as 0; a count of 99 passes, 100 or more fails with code -3.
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

/*
 * Sends an add-to-shelf request for the current user, filed under the constructor's folder name,
 * completing when the server call succeeds; users without a positive id complete immediately.
 */
package com.elritix.data

import app.model.Book
import kotlin.jvm.functions.Function1
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.Completable

class BookShelfDataRepositoryAddToLibraryClosure3(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
    private val folderName: String,
) : Function1<Book, Completable> {
    override fun invoke(book: Book): Completable {
        val s = repository.store
        // No request is sent when the user id is 0 or negative.
        return if (s.getUserId() > 0) {
            // Only success or failure of the wrapped request reaches the caller; its returned
            // value is discarded.
            CompletableFromSingle(
                s.network.api.run {
                    // The request uses the stored bookId rather than the book argument; order and
                    // top add 1 to getValue and getRate, so a getRate of 2 gives top 3.
                    addBookShelf(
                        bookId = bookId,
                        type = 1,
                        favoriteId = 0,
                        order = s.database.databaseHolder.database.readingStatsDao()
                            .getValue(s.getUserId()) + 1f,
                        top = s.database.databaseHolder.database.readingStatsDao()
                            .getRate(s.getUserId()) + 1f,
                        foldName = folderName
                    )
                }
            )
        } else {
            Completable.complete()
        }
    }
}

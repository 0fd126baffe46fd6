package com.elritix.data

import app.model.Book
import functions.OneArgFunction
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.b_2
import reactive.ListModel

class BookShelfDataRepositoryAddToDefaultLibraryClosure3(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
) : OneArgFunction<Book, ListModel> {
    override fun invoke(book: Book): ListModel {
        val s = repository.store
        // A user id of 0 or less gets the completed constant instead of a server call, so only the
        // local add happens.
        return if (s.getUserId() > 0) {
            CompletableFromSingle(
                s.network.api.run {
                    addBookShelf(
                        bookId = bookId,
                        type = 1,
                        favoriteId = 0,
                        order = s.database.databaseHolder.database.bookShelfDao()
                            .getMaxOrder(s.getUserId()) + 1f,
                        top = s.database.databaseHolder.database.bookShelfDao()
                            .getMaxTop(s.getUserId()) + 1f,
                        foldName = s.database.getBookName(s.getUserId())
                    )
                }
            )
        } else {
            b_2.c
        }
    }
}

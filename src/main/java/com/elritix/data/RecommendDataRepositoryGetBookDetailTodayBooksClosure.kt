/*
 * Turns a BookDetailTodayBookModel into a BookDetailTodayBook by rebuilding each listed book as a
 * BookList and carrying posId across unchanged.
 */
package com.elritix.data

import app.model.BookDetailTodayBook
import app.model.BookList
import app.model.Cover
import com.elritix.data.network.model.BookDetailTodayBookModel

internal object RecommendDataRepositoryGetBookDetailTodayBooksClosure :
    (BookDetailTodayBookModel) -> BookDetailTodayBook {
    override fun invoke(todayBook: BookDetailTodayBookModel): BookDetailTodayBook {
        // Only cover.vert of each book goes into Cover; bookId, bookName and sectionId are copied
        // positionally, and list order is kept.
        val list = todayBook.list.map { b ->
            BookList(
                Cover(b.cover.vert),
                b.bookId,
                b.bookName,
                b.sectionId
            )
        }
        return BookDetailTodayBook(list, todayBook.posId)
    }
}

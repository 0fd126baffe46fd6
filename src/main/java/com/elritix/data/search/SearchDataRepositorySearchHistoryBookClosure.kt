/*
 * Maps history entries one to one, in order, to search books; an empty list gives an empty list.
 */
package com.elritix.data.search

import app.model.BookCover
import app.search.entity.SearchBook
import history.HistoryBook

object SearchDataRepositorySearchHistoryBookClosure : (List<HistoryBook>) -> List<SearchBook> {
    override fun invoke(books: List<HistoryBook>): List<SearchBook> {
        return books.map {
            with(it) {
                // Only bookId, name, subclassName and coverUrl come from the entry; all other
                // arguments are fixed zero or empty values.
                SearchBook(
                    bookId,
                    0,
                    name,
                    "",
                    "",
                    "",
                    "",
                    "",
                    0,
                    0,
                    "",
                    subclassName,
                    BookCover("", coverUrl),
                    0.0f,
                    "0",
                    0
                )
            }
        }
    }
}

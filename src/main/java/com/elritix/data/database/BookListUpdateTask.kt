/*
 * Adds each book entity to the user's shelf, passing the name that provider.getBookName returns
 * for the user, asked again on every book.
 */
package com.elritix.data.database

import app.book.BookEntity

class BookListUpdateTask(
    private val provider: LocalProvider,
    private val userId: Int,
    private val bookIds: ArrayList<BookEntity>
) : Runnable {
    override fun run() {
        bookIds.forEach {
            provider.addBookToShelf(it, userId, provider.getBookName(userId))
        }
    }
}

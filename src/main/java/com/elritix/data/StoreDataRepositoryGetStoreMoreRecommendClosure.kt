/*
 * Maps network BookModel entries to app Book objects in order with the imported map extension,
 * aliased as mapBook.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import app.mapper.map as mapBook
import app.model.Book

internal object StoreDataRepositoryGetStoreMoreRecommendClosure : (List<BookModel>) -> List<Book> {
    override fun invoke(list: List<BookModel>): List<Book> {
        return list.map { it.mapBook() }
    }
}

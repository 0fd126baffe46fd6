/*
 * Maps a list of network book models to app Book models through the mapper's map, preserving their
 * order.
 */
package com.elritix.data

import app.model.Book
import com.elritix.data.network.model.BookModel
import app.mapper.map

/**
 * @see [com.elritix.data.BookDataRepository.getBookBatch]
 */
internal object BookDataRepositoryGetBookBatchClosure : (List<BookModel>) -> List<Book> {
    override fun invoke(it: List<BookModel>): List<Book> = it.map { book -> book.map() }
}

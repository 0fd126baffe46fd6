/*
 * Reduces a list of fetched book models to just their ids, keeping list order and any duplicates.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel

/**
 * @see [com.elritix.data.BookDataRepository.getBookBatchShelf]
 */
internal object BookDataRepositoryGetBookBatchShelfClosure2 : (List<BookModel>) -> List<Int> {
    override fun invoke(it: List<BookModel>): List<Int> = it.map { book -> book.id }
}

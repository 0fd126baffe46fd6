/*
 * Persists a batch of fetched books: each network model becomes a BookEntity in a new ArrayList,
 * which is written to the database together with the captured updateCheck flag.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.toBookEntity

/**
 * @see [com.elritix.data.BookDataRepository.getBookBatch]
 */
internal class BookDataRepositoryGetBookBatchClosure2(
    private val repository: BookDataRepository,
    private val updateCheck: Boolean
) : (List<BookModel>) -> Unit {

    override fun invoke(list: List<BookModel>) {
        repository.dataSource.database.updateBooks(list.mapTo(ArrayList()) { it.toBookEntity() }, updateCheck)
    }
}

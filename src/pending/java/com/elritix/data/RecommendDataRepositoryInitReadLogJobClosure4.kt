/*
 * Converts each BookModel to a book entity and writes them through updateBooks with the flag true,
 * running no bookshelf transaction.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.DimenUtils

internal class RecommendDataRepositoryInitReadLogJobClosure4(private val repository: RecommendRepository) :
    (List<BookModel>) -> Unit {
    override fun invoke(list: List<BookModel>) {
        repository.context.database.updateBooks(list.map { DimenUtils.toBookEntity(it) }, true)
    }
}

package com.elritix.data

import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.toBookEntity

internal class RecommendDataRepositoryInitBookLibraryClosure4(
    private val repository: RecommendDataRepository
) : Function1<List<BookModel>, Unit> {
    /**
     * Books are written before linking their ids to the user, so every inserted id has an entity.
     */
    override fun invoke(bookList: List<BookModel>) {
        repository.store.run {
            localProvider.updateBooks(bookList.map { bookModel -> bookModel.toBookEntity() }, true)
            localProvider.insertBooks(bookList.map { it.bookId }, currentUserId())
        }
    }
}

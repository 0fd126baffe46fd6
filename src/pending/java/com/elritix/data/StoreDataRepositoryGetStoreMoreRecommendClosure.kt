package com.elritix.data

import com.elritix.data.network.model.BookModel
import mapper.mapBook
import model.Book

/**
 * Maps each book model to a domain Book, keeping order.
 */
internal object StoreDataRepositoryGetStoreMoreRecommendClosure : (List<BookModel>) -> List<Book> {
    override fun invoke(list: List<BookModel>): List<Book> {
        return list.map { it.mapBook() }
    }
}

/*
 * Maps each StoreRecommendModel to a StoreRecommend in order. For showType "tj", the books are
 * shuffled in a mutable copy that is passed through copy. The input model keeps its order, and
 * each call yields a fresh random order.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import java.util.Collections
import app.mapper.mapStoreRecommend
import app.model.StoreRecommend

internal object StoreDataRepositoryGetExclusiveRecommendClosure2 :
    (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(it: List<StoreRecommendModel>): List<StoreRecommend> {
        return it.map {
            // Sections of type "tj" get their books in random order
            if (it.showType == "tj") {
                val newBooks = it.books.toMutableList()
                Collections.shuffle(newBooks)
                it.copy(books = newBooks).mapStoreRecommend()
            } else {
                it.mapStoreRecommend()
            }
        }
    }
}

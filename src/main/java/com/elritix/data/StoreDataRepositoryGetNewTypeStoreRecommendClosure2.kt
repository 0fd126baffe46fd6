/*
 * Produces the app's StoreRecommend list one-to-one in order. A "tj" section's books are copied
 * into a mutable list, shuffled in place and swapped in via copy, so the caller's model keeps its
 * original book order.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import java.util.Collections
import app.mapper.mapStoreRecommend
import app.model.StoreRecommend

internal object StoreDataRepositoryGetNewTypeStoreRecommendClosure2 :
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

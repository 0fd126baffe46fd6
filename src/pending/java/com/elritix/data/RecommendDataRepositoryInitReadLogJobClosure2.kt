/*
 * Extracts the bookId of each recommended entry, keeping order and duplicates.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

internal object RecommendDataRepositoryInitReadLogJobClosure2 : (RecommendModel) -> List<Int> {
    override fun invoke(model: RecommendModel) = model.data.map {
        it.bookId
    }
}

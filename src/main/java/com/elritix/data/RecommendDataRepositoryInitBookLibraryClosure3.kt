/*
 * Converts a list of ids to an IntArray and returns the network getBookBatch call as a
 * SingleSource of BookModels.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import io.reactivex.SingleSource

internal class RecommendDataRepositoryInitBookLibraryClosure3(
    private val repository: RecommendDataRepository
) : Function1<List<Int>, SingleSource<out List<BookModel>>> {
    override fun invoke(ids: List<Int>): SingleSource<out List<BookModel>> {
        return repository.context.network.getBookBatch(ids.toIntArray())
    }
}

/*
 * Passes the given ids as an IntArray to fetchBooksByIds and returns its ChapterResult as is.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import jd.ChapterResult

internal class RecommendDataRepositoryInitReadLogJobClosure3(private val repository: RecommendRepository) :
    (List<Int>) -> ChapterResult<out List<BookModel>> {

    override fun invoke(ids: List<Int>) = repository.context.network.fetchBooksByIds(ids.toIntArray())
}

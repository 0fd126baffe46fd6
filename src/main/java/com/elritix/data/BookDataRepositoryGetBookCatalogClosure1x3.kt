/*
 * Error fallback for a catalog load: when the captured catalog list is non-empty it is mapped to
 * app Chapters for bookId and emitted, otherwise the original error is passed on unchanged.
 */
package com.elritix.data

import app.model.Chapter
import com.elritix.data.network.model.SimpleChapterModel
import io.reactivex.Single
import app.mapper.map

internal class BookDataRepositoryGetBookCatalogClosure1x3(
    private val catalog: List<SimpleChapterModel>,
    private val bookId: Int
) : (Throwable) -> Single<out List<Chapter>> {
    override fun invoke(it: Throwable): Single<out List<Chapter>> {
        return if (catalog.isNotEmpty()) {
            Single.just(catalog.map { chapter -> chapter.map(bookId) })
        } else {
            Single.error(it)
        }
    }
}

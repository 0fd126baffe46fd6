/*
 * Builds, on call, a Single that loads a book in mode 0, or a book's chapter catalog in any other
 * mode. It uses the local copy when that copy is usable and the network otherwise. The result is
 * typed Any?, so the caller must cast it to the Single that the mode yields. On the network path,
 * the error handlers receive the local copy, which may be null or empty.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.SimpleChapterModel
import io.reactivex.Single
import app.mapper.map as mapSimpleChapter
import java.util.concurrent.Callable

class BookLoadCallable(
    val bookId: Int,
    val mode: Int,
    val repository: BookDataRepository,
    val forceRefresh: Boolean,
) : Callable<Any?> {
    override fun call(): Any? {
        val dataSource = repository.dataSource
        return when (mode) {
            0 -> {
                val bookEntity = dataSource.database.databaseHolder.database.recordSyncer().findById(bookId)
                // bookUpdateTime is compared after multiplying by 1000, so a stored 1,000 becomes
                // 1,000,000 ms. The stored entity is used only if it exists, is within
                // cacheExpiryMillis, no refresh is forced and its update flag is false.
                if (bookEntity != null && (System.currentTimeMillis() - bookEntity.bookUpdateTime * 1000L <= repository.cacheExpiryMillis) && (!forceRefresh) && (!bookEntity.bookUpdateState)
                ) {
                    Single.just(bookEntity)
                        .map(BookDataRepositoryGetBookClosure1x4)
                } else {
                    ExceptionTransform.transform(dataSource.network.api.getBook(bookId))
                        .map(BookDataRepositoryGetBookClosure1x1(repository))
                        .onErrorResumeNext(BookDataRepositoryGetBookClosure1x2(bookEntity))
                        .map(BookDataRepositoryGetBookClosure1x3)
                }
            }
            else -> {
                val catalogVos: List<SimpleChapterModel> = dataSource.cache.getChapterList(bookId) ?: emptyList()
                // An empty or missing cached catalog counts as a miss, so the catalog is fetched
                // even when no refresh is forced.
                if (!forceRefresh && catalogVos.isNotEmpty()) {
                    Single.just(catalogVos
                        .map {
                            it.mapSimpleChapter(bookId)
                        })
                } else {
                    // refresh
                    ExceptionTransform.transform(dataSource.network.api.getBookCatalog(bookId, 0, null))
                        .doOnSuccess(BookDataRepositoryGetBookCatalogClosure1x1(repository, bookId))
                        .map(BookDataRepositoryGetBookCatalogClosure1x2(bookId))
                        .onErrorResumeNext(BookDataRepositoryGetBookCatalogClosure1x3(catalogVos, bookId))
                }
            }
        }
    }
}

/*
 * Error fallback that emits the captured entity when one exists, and otherwise re-emits the
 * original error unchanged.
 */
package com.elritix.data

import app.book.BookEntity
import kotlin.jvm.functions.Function1
import io.reactivex.Single

class BookShelfDataRepositoryGetBookClosure1x2(
    private val book: BookEntity?,
) : Function1<Throwable, Single<BookEntity>> {
    override fun invoke(error: Throwable): Single<BookEntity> {
        return book?.let {
            Single.just(it)
        } ?: Single.error(error)
    }
}

/*
 * Error fallback for loading a book: emits the captured entity when one was given, otherwise
 * passes the original error on through Single.error.
 */
package com.elritix.data

import app.book.BookEntity
import io.reactivex.Single

internal class BookDataRepositoryGetBookClosure1x2(private val book: BookEntity?) :
    (Throwable) -> Single<out BookEntity> {
    override fun invoke(it: Throwable): Single<out BookEntity> {
        val tmpBook = book
        return if (tmpBook != null) {
            Single.just(tmpBook)
        } else {
            Single.error(it)
        }
    }
}

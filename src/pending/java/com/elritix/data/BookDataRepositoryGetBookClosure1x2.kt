package com.elritix.data

import app.book.BookEntity
import jd.s_2
import jd.w_2

internal class BookDataRepositoryGetBookClosure1x2(private val book: BookEntity?) :
    (Throwable) -> w_2<out BookEntity> {
    /**
     * On a fetch error, falls back to the previously held book if there is one; otherwise the
     * error is passed on.
     */
    override fun invoke(it: Throwable): w_2<out BookEntity> {
        val tmpBook = book
        return if (tmpBook != null) {
            s_2.f(tmpBook)
        } else {
            s_2.e(it)
        }
    }
}

package com.elritix.data

import app.book.BookEntity
import kotlin.jvm.functions.Function1 as OneArgFunction
import io.reactivex.Single as ApiSingle
import io.reactivex.Single as ChapterResult

class BookShelfDataRepositoryGetBookClosure1x2(
    private val book: BookEntity?,
) : OneArgFunction<Throwable, ChapterResult<BookEntity>> {
    override fun invoke(error: Throwable): ChapterResult<BookEntity> {
        // Falls back to the cached entity when there is one; with none, the original error passes
        // through.
        return book?.let {
            ApiSingle.just(it)
        } ?: ApiSingle.error(error)
    }
}

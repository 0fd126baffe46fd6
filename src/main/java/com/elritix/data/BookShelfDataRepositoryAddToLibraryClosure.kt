package com.elritix.data

import app.model.Book
import com.elritix.common.exception.ResolvedErrorException
import kotlin.jvm.functions.Function1 as OneArgFunction
import io.reactivex.Single as ApiSingle
import io.reactivex.Single as ChapterResult

class BookShelfDataRepositoryAddToLibraryClosure(
    private val repository: BookShelfDataRepository,
) : OneArgFunction<Book, ChapterResult<Book>> {
    override fun invoke(book: Book): ChapterResult<Book> {
        // Same 100-book limit as the default-folder add; a null count from the DAO counts as 0.
        return if ((repository.store.run {
                database.databaseHolder.database.readingStatsDao().getCount(getUserId())
            } ?: 0) >= 100
        ) {
            // Error code -3 with this key marks the shelf-full case for callers.
            ApiSingle.error(ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL"))
        } else {
            ApiSingle.just(book)
        }
    }
}

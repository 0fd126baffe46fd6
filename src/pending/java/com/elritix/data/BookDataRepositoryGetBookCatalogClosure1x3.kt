package com.elritix.data

import app.model.Chapter
import com.elritix.data.network.model.SimpleChapterModel
import jd.s_2
import jd.w_2
import app.mapper.ModelMapper

internal class BookDataRepositoryGetBookCatalogClosure1x3(
    private val catalog: List<SimpleChapterModel>,
    private val bookId: Int
) : (Throwable) -> w_2<out List<Chapter>> {
    /**
     * On error, returns the already known catalog if it has entries; an empty catalog lets the
     * error through.
     */
    override fun invoke(it: Throwable): w_2<out List<Chapter>> {
        return if (catalog.isNotEmpty()) {
            s_2.f(catalog.map { chapter -> ModelMapper.mapSimpleChapter(chapter, bookId) })
        } else {
            s_2.e(it)
        }
    }
}

/*
 * Flattens an EndPageBookModel into an EndPageBook, passing the scalar fields through in
 * constructor order and converting only the cover and the chapters.
 */
package com.elritix.data

import app.model.EndPageBook
import app.model.EndPageChapterContent
import app.mapper.map
import com.elritix.data.network.model.EndPageBookModel

internal object RecommendDataRepositoryGetEndPageBooksClosure2 : (EndPageBookModel) -> EndPageBook {
    override fun invoke(model: EndPageBookModel): EndPageBook {
        // Arguments are positional, so reordering EndPageBook's parameters would silently swap any
        // values of the same type here.
        return EndPageBook(
            model.bookId,
            model.wordCount,
            model.label,
            model.status,
            model.subclassId,
            model.authorName,
            model.shortIntro,
            model.sectionId,
            model.lastChapterId,
            model.lastChapterTitle,
            model.name,
            model.bookAddonIcon,
            model.intro,
            model.subclassName,
            model.readNumber,
            model.cover?.let { it.map() },
            model.totalRows,
            model.posId,
            model.continueChapterId,
            model.badgeText,
            model.recommendText,
            model.chapters.map {
                // Each chapter keeps its id, title and content as they are, with no decoding at
                // this step. A null cover above stays null rather than raising an error.
                EndPageChapterContent(it.id, it.title, it.content)
            },
            model.score,
            model.totalPv
        )
    }
}

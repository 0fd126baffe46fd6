/*
 * Converts a SameAuthorBooksModel into a SameAuthorBooks entity. The author model becomes an
 * Author, each book model becomes a Book, and total and link pass through unchanged.
 */
package com.elritix.data.search

import app.mapper.map
import com.elritix.data.search.network.model.SameAuthorBooksModel
import app.search.entity.Author
import app.search.entity.Book
import app.search.entity.SameAuthorBooks

internal object SearchDataRepositoryGetSameAuthorBooksClosure : (SameAuthorBooksModel) -> SameAuthorBooks {
    override fun invoke(it: SameAuthorBooksModel): SameAuthorBooks {
        // Author and Book arguments are positional, so their order must match each constructor.
        // Swapping two fields of the same type would still compile but put data in the wrong
        // fields. Several Book values are not copied from the model. The timestamp slot gets the
        // current time in whole seconds, so 12345678 ms becomes 12345. The flag after it is always
        // false. A null cover stays null. A missing book author or home link becomes an empty
        // string.
        return SameAuthorBooks(
            it.author.let { author ->
                Author(
                    author.authorAvatar,
                    author.authorName,
                    author.userId,
                    author.fansNumber,
                    author.authorHomeLink
                )
            },
            it.books.map { book ->
                Book(
                    book.id,
                    book.sectionId,
                    book.userId,
                    book.name,
                    book.authorName,
                    book.label,
                    book.intro,
                    book.shortIntro,
                    book.tags,
                    book.updateTime,
                    book.chapterCount,
                    book.lastChapterId,
                    book.lastChapterTitle,
                    book.wordCount,
                    book.status,
                    book.className,
                    book.subclassName,
                    book.wholeSubscribe,
                    book.voteNumber,
                    book.readNumber,
                    book.badgeText,
                    book.evaluation,
                    book.cover?.map(),
                    System.currentTimeMillis() / 1000,
                    false,
                    book.score,
                    book.bookTag,
                    book.createTime,
                    book.copyright,
                    book.isOriginal,
                    book.ageClass,
                    book.author?.authorHomeLink ?: "",
                    book.totalPv,
                    book.vipBookLabel,
                )
            },
            it.total,
            it.link
        )
    }

}

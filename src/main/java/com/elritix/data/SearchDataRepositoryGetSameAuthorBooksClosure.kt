/*
 * Converts a network SameAuthorBooksModel into the app's SameAuthorBooks: the author and each book
 * go through map(), while total and link are copied unchanged.
 */
package com.elritix.data

import app.mapper.map
import app.model.SameAuthorBooks
import com.elritix.data.network.model.SameAuthorBooksModel

internal object SearchDataRepositoryGetSameAuthorBooksClosure : (SameAuthorBooksModel) -> SameAuthorBooks {
    override fun invoke(it: SameAuthorBooksModel): SameAuthorBooks {
        return SameAuthorBooks(
            it.author.map(),
            it.books.map { it.map() },
            it.total,
            it.link
        )
    }
}

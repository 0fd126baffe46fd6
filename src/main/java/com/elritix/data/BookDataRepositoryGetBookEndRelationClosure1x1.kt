/*
 * Copies a book-end relation reply into the app BookEndRelation, passing the related book's id,
 * deep link, name, status, view totals, title and copy text.
 */
package com.elritix.data

import app.model.BookEndRelation
import com.elritix.data.network.model.BookEndRelationModel

/**
 * @see [com.elritix.data.BookDataRepository.getBookEndRelation]
 */
internal object BookDataRepositoryGetBookEndRelationClosure1x1 : (BookEndRelationModel) -> BookEndRelation {

    override fun invoke(model: BookEndRelationModel): BookEndRelation {
        return model.run {
            // The arguments are passed by position, so their order must match the BookEndRelation
            // constructor exactly.
            BookEndRelation(
                relationBookId,
                deepLink,
                bookName,
                bookStatus,
                totalPv,
                sourceTotalPv,
                title,
                copyWriting
            )
        }
    }
}

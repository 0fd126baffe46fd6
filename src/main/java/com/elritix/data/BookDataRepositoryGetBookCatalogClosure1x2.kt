/*
 * Turns each chapter entry of a catalog reply into an app Chapter for the captured bookId, keeping
 * catalog order.
 */
package com.elritix.data

import app.model.Chapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import app.mapper.map

internal class BookDataRepositoryGetBookCatalogClosure1x2(private val bookId: Int) :
    (SimpleBookCatalogModel) -> List<Chapter> {
    override fun invoke(model: SimpleBookCatalogModel): List<Chapter> {
        return model.data.map { it.map(bookId) }
    }
}

/*
 * Extracts the model list stored under the "data" key of a response map and turns each entry into
 * a ShelfGradeBook.
 */
package com.elritix.data

import app.model.ShelfGradeBook
import app.mapper.map
import com.elritix.data.network.model.ShelfGradeBookModel
import kotlin.jvm.functions.Function1

object BookShelfDataRepositoryGetShelfGradeBookClosure :
    Function1<Map<String, List<ShelfGradeBookModel>>, List<ShelfGradeBook>?> {
    override fun invoke(value: Map<String, List<ShelfGradeBookModel>>): List<ShelfGradeBook>? {
        // A missing "data" key gives null rather than an empty list, so callers must handle null.
        return value["data"]?.map {
            // All fields are copied as they are except the cover, which is converted with map().
            ShelfGradeBook(
                bookId = it.bookId,
                bookName = it.bookName,
                sectionId = it.sectionId,
                bookCover = it.bookCover.map(),
                badgeText = it.badgeText,
                badgeColor = it.badgeColor,
                groupId = it.groupId,
            )
        }
    }
}

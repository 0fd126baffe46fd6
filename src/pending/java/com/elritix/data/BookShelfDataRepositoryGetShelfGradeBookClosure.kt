package com.elritix.data

import app.model.ShelfGradeBook
import com.google.android.play.core.assetpacks.x0_2
import com.elritix.data.network.model.ShelfGradeBookModel
import functions.OneArgFunction

object BookShelfDataRepositoryGetShelfGradeBookClosure :
    OneArgFunction<Map<String, List<ShelfGradeBookModel>>, List<ShelfGradeBook>?> {
    override fun invoke(value: Map<String, List<ShelfGradeBookModel>>): List<ShelfGradeBook>? {
        // Only the "data" key is read; if it is absent the result is null rather than an empty
        // list.
        return value["data"]?.map {
            ShelfGradeBook(
                id = it.bookId,
                name = it.bookName,
                lastSectionId = it.sectionId,
                bookCover = x0_2.D(it.bookCover),
                badgeText = it.badgeText,
                badgeColor = it.badgeColor,
                groupId = it.groupId,
            )
        }
    }
}

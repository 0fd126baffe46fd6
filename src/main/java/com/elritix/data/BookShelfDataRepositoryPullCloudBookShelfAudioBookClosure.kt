/*
 * Turns a pulled shelf response into AudioBookShelf values, one per entry of its data list and in
 * the same order. Inside run, each field is copied by name from the item's own properties. Only
 * the cover is converted, through map(), and a null cover stays null.
 */
package com.elritix.data

import app.mapper.map
import com.elritix.data.network.model.BookShelfPullDataModel
import app.model.AudioBookShelf

object BookShelfDataRepositoryPullCloudBookShelfAudioBookClosure : (BookShelfPullDataModel) -> List<AudioBookShelf> {
    override fun invoke(it: BookShelfPullDataModel) = it.data.map { item ->
        item.run {
            AudioBookShelf(
                badgeColor = badgeColor,
                badgeText = badgeText,
                bookChapters = bookChapters,
                cover = cover?.map(),
                bookScore = bookScore,
                bookStatus = bookStatus,
                bookUpdate = bookUpdate,
                isGive = isGive,
                lastChapterId = lastChapterId,
                lastChapterTitle = lastChapterTitle,
                bookName = bookName,
                order = order,
                orderFile = orderFile,
                sectionId = sectionId,
                tId = tId,
                top = top,
                totalPv = totalPv,
                lastChapterCode = lastChapterCode,
                readChapterCode = readChapterCode,
                className = className,
                subclassName = subclassName

            )
        }
    }
}

/*
 * Maps cloud shelf network items to domain items one by one, copying the book and chapter fields.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudShelfModel
import app.model.CloudShelf
import app.mapper.map

internal object BookDataRepositoryGetCloudShelfContentClosure : (List<CloudShelfModel>) -> List<CloudShelf> {
    override fun invoke(it: List<CloudShelfModel>): List<CloudShelf> {
        // A null cover stays null and is mapped only when present. isGive becomes true only for 1.
        return it.map { item ->
            CloudShelf(
                bookId = item.bookId,
                favTime = item.favTime,
                bookName = item.bookName,
                bookUpdate = item.bookUpdate,
                lastChapterId = item.lastChapterId,
                lastChapterTitle = item.lastChapterTitle,
                cover = item.cover?.let { cover -> cover.map() },
                isGive = item.isGive == 1,
                status = item.status,
                subclassName = item.subclassName
            )

        }
    }
}

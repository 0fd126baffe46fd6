/*
 * Converts a page of a user's reading history into a CommentPage of ReadLogItem. The paging values
 * are copied, and each entry's book and progress fields are mapped.
 */
package com.elritix.data

import app.model.CommentPage
import app.model.ReadLogItem
import app.mapper.map
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel

internal object BookDataRepositoryGetUserReadLogClosure : Function1<PaginationModel<ReadLogItemModel>, CommentPage<ReadLogItem>> {
    override fun invoke(it: PaginationModel<ReadLogItemModel>): CommentPage<ReadLogItem> {
        // The book cover is read twice. bookCover takes only its vert string and falls back to an
        // empty string when the cover is missing, while cover holds the fully mapped image or
        // null. The model's sectionId is stored as section, and total, next and nextToken pass
        // through for paging.
        return CommentPage(
            data = it.data.map { item ->
                ReadLogItem(
                    bookId = item.bookId,
                    bookName = item.bookName,
                    chapterId = item.chapterId,
                    chapterTitle = item.chapterTitle,
                    chapterCode = item.chapterCode,
                    position = item.position,
                    readTime = item.readTime,
                    bookCover = item.bookCover?.vert ?: "",
                    section = item.sectionId,
                    bookUpdate = item.bookUpdate,
                    lastChapterCode = item.lastChapterCode,
                    className = item.className,
                    subclassName = item.subclassName,
                    cover = item.bookCover?.let { image -> image.map() }
                )
            },
            total = it.total,
            next = it.next,
            nextToken = it.nextToken
        )
    }
}

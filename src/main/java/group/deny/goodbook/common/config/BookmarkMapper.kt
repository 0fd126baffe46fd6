package group.deny.goodbook.common.config

import app.book.BookmarkEntity
import app.model.Bookmark

/** The row's index is the bookmark's id. */
fun BookmarkEntity.toBookmark() = Bookmark(
    index, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId
)

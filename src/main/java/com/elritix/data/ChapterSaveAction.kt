/*
 * Records reading progress for one book as an RxJava Action. run looks up the current user's
 * progress row for the book and inserts either a new entity or a copy of the existing one, filled
 * with this chapter's fields and a read time in epoch seconds. It then inserts a history record
 * for the same user, book and chapter position. Both writes use DAOs from the database held by the
 * owner's data source, and they happen in that order.
 */
package com.elritix.data

import app.book.BookLibraryEntity
import app.book.HistoryOp

class ChapterSaveAction(
    val owner: BookDataRepository,
    val bookId: Int,
    val position: Int,
    val chapterTitle: String,
    val order: Int,
    val price: Int?,
) : io.reactivex.functions.Action {
    override fun run() {
        owner.dataSource.run {
            // A null price is stored as index position 0.
            val index = price ?: 0
            val uid = getUserId()
            val findOne = database.databaseHolder.database.progressDao()
            val entity = findOne.findOne(uid, bookId)
            if (entity == null) {
                findOne.insert(
                    BookLibraryEntity(
                        bookId = bookId,
                        chapterId = position,
                        chapterPosition = order,
                        indexPosition = index,
                        chapterTitle = chapterTitle,
                        readTime = System.currentTimeMillis() / 1000,
                        uid = uid,
                    )
                )
            } else {
                // copy keeps every field not named here, such as the uid and bookId already on the
                // row.
                findOne.insert(
                    entity.copy(
                        chapterId = position,
                        chapterPosition = order,
                        indexPosition = index,
                        chapterTitle = chapterTitle,
                        readTime = System.currentTimeMillis() / 1000,
                    )
                )
            }

            database.databaseHolder.database.shelfDao().insert(
                HistoryOp(
                    null, uid, bookId, position, (System.currentTimeMillis() / 1000).toInt()
                )
            )
        }
    }
}

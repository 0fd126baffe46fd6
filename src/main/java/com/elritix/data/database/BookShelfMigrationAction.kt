/*
 * Copies a prepared list of shelf entries into readingStatsDao for one user, then renumbers the
 * stored entries that are not in it, all in one transaction. Counters seeded from getValue and
 * getRate feed order and orderFile. Each written entry increments both first, so the new entries
 * come first and the leftovers follow them. Nothing runs when shelfCount exceeds 100.
 */
package com.elritix.data.database

import app.book.BookShelfEntity

internal class BookShelfMigrationAction(
    private val shelfCount: Int,
    private val localProvider: LocalProvider,
    private val userId: Int,
    private val newBookShelfList: List<BookShelfEntity>
) : (List<BookShelfEntity>) -> Unit {
    override fun invoke(it: List<BookShelfEntity>) {
        if (shelfCount <= 100) {
            val db = localProvider.databaseHolder.database
            db.runInTransaction {
                val dao = db.readingStatsDao()
                // Example: if getValue returns 5 and getRate returns 7, two new entries get order
                // 6 and 7 with orderFile 8 and 9, and one leftover then gets 8 and 10.
                var max = dao.getRate(userId)
                var value = dao.getValue(userId)
                // Each copy keeps the source fields but takes this user id, a folder name from
                // localProvider.getBookName and the fresh counters.
                newBookShelfList.forEach {
                    value++
                    max++
                    dao.insert(
                        BookShelfEntity(
                            userId = userId,
                            sectionId = it.sectionId,
                            bookStatus = it.bookStatus,
                            bookUpdate = it.bookUpdate,
                            bookChapters = it.bookChapters,
                            lastChapterId = it.lastChapterId,
                            lastChapterTitle = it.lastChapterTitle,
                            isGive = it.isGive,
                            bookId = it.bookId,
                            bookName = it.bookName,
                            subClassName = it.subClassName,
                            cover = it.cover,
                            badgeText = it.badgeText,
                            badgeColor = it.badgeColor,
                            tId = it.tId,
                            folderName = localProvider.getBookName(userId),
                            orderFile = max,
                            order = value,
                            top = it.top,
                            createTime = it.createTime,
                            bookUpdateState = it.bookUpdateState
                        )
                    )
                }

                // Entries already stored that are not part of the new list go after the new ones
                val list = dao.loadAll()
                if (list.isNotEmpty()) {
                    // loadAll runs after the inserts, so it returns the new entries too. Matching
                    // on bookId drops them and keeps only the older ones.
                    list.filter { old -> newBookShelfList.none { new -> new.bookId == old.bookId } }
                        .forEach {
                            value++
                            max++
                            dao.updateScore(userId, value, max, it.bookId)
                        }
                }
                dao.deleteLatest(userId)
                dao.clear()
            }
        }
    }
}

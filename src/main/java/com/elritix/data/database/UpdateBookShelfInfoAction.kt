/*
 * Merges an incoming list of shelf entries (couldShelf) into one user's entries in readingStatsDao
 * and reports whether any stored book was missing from it. The stale entries and both order
 * counters are read before the transaction begins. Inside it, when the user has at most 100
 * entries, missing books go to setLevel, vanished folders are renamed and stale books are
 * renumbered. Then deleteLatest and clear run, and each incoming entry is inserted or merged into
 * its stored match: books by book id, other entries by tId.
 */
package com.elritix.data.database

import app.book.BookShelfEntity

internal class UpdateBookShelfInfoAction(
    private val localProvider: LocalProvider,
    private val userId: Int,
    private val couldShelf: List<BookShelfEntity>
) : (List<BookShelfEntity>) -> Boolean {
    override fun invoke(it: List<BookShelfEntity>): Boolean {
        val db = localProvider.databaseHolder.database
        val bookDao = db.readingStatsDao()
        // Stored entries whose book is missing from the new list
        val serverInBoxes =
            bookDao.loadAll().filter { old -> couldShelf.none { new -> new.bookId == old.bookId } }

        // A null count is treated as 0. Above 100 the transaction body writes nothing, but the
        // method still reports whether stale entries exist.
        val count = bookDao.getCount(userId) ?: 0
        // value feeds order and max feeds orderFile. Both keep growing through the stale pass and
        // the inserts below, so each write in this run gets a higher number than the one before.
        var value: Float = bookDao.getValue(userId)
        var max: Float = bookDao.getRate(userId)

        db.runInTransaction {
            if (count <= 100) {
                bookDao.findByBook(userId)
                    .forEach {
                        when {
                            // A stored book the incoming list no longer contains goes to setLevel.
                            // Entries with a negative book id match neither branch and are left
                            // alone.
                            it.bookId > 0 -> {
                                if (couldShelf.none { new -> new.bookId == it.bookId }) {
                                    bookDao.setLevel(userId, it.bookId)
                                }
                            }
                            it.bookId == 0 -> {
                                // A folder entry (bookId 0) is renamed only when it has a folder
                                // name, top is below 2 and no incoming entry's tId equals that
                                // name.
                                if (it.folderName.isNotEmpty() && it.top < 2 && couldShelf.none { new -> new.tId == it.folderName }) {
                                    bookDao.updateName(userId, it.folderName)
                                }
                            }
                        }
                    }
                if (serverInBoxes.isNotEmpty()) {
                    // Example: with value 4 and max 6, two stale books get (5, 7) and (6, 8).
                    serverInBoxes.forEach {
                        value++
                        max++
                        bookDao.updateScore(userId, value, max, it.bookId)
                    }
                }

                bookDao.deleteLatest(userId)
                bookDao.clear()

                // Reversed, so the last incoming entry is handled first and takes the lowest
                // counters among the newly inserted books.
                couldShelf.asReversed().forEach {
                    if (it.bookId > 0) {
                        // Stored books are looked up by the book id as text. A new row uses that
                        // same text as its tId, not the incoming tId.
                        val localBook = bookDao.findBy(userId, it.bookId.toString())
                        if (localBook == null) {
                            value++
                            max++
                            bookDao.insert(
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
                                    tId = it.bookId.toString(),
                                    folderName = it.folderName.ifEmpty { localProvider.getBookName(userId) },
                                    orderFile = max,
                                    order = value,
                                    top = it.top,
                                    createTime = System.currentTimeMillis() / 1000
                                )
                            )
                        } else {
                            // Marks the book as updated when the server has a newer update time
                            // with a different last chapter or has more chapters. A row that is
                            // already marked stays marked, so this merge never clears the flag.
                            val state =
                                ((it.bookUpdate > localBook.bookUpdate && it.lastChapterId != localBook.lastChapterId) || localBook.bookUpdateState || (localBook.bookChapters < it.bookChapters))
                            // Any difference calls setLevel and copies the server values over,
                            // including its order and orderFile rather than the counters.
                            val isSame =
                                (localBook.isGive == it.isGive && localBook.bookName == it.bookName
                                        && localBook.subClassName == it.subClassName && localBook.lastChapterTitle == it.lastChapterTitle
                                        && localBook.lastChapterId == it.lastChapterId && localBook.bookUpdate == it.bookUpdate
                                        && localBook.cover == it.cover && localBook.top == it.top && localBook.order == it.order
                                        && localBook.orderFile == it.orderFile && localBook.folderName == it.folderName
                                        && localBook.badgeColor == it.badgeColor && localBook.badgeText == it.badgeText
                                        && localBook.bookChapters == it.bookChapters)
                            if (!isSame) {
                                bookDao.setLevel(userId, localBook.bookId)
                                localBook.tId = it.tId
                                localBook.bookId = it.bookId
                                localBook.order = it.order
                                localBook.folderName = it.folderName
                                localBook.orderFile = it.orderFile
                                localBook.lastChapterId = it.lastChapterId
                                localBook.lastChapterTitle = it.lastChapterTitle
                                localBook.bookUpdate = it.bookUpdate
                                localBook.top = it.top
                                localBook.bookName = it.bookName
                                localBook.cover = it.cover
                                localBook.userId = userId
                                localBook.isGive = it.isGive
                                localBook.badgeText = it.badgeText
                                localBook.badgeColor = it.badgeColor
                                localBook.bookChapters = it.bookChapters
                                localBook.bookStatus = it.bookStatus
                                localBook.subClassName = it.subClassName
                            }
                            if (state) {
                                // This bookDao shadows the outer one only inside this block. It
                                // removes the recordSyncer record for the book id, and the insert
                                // below still uses readingStatsDao.
                                val bookDao = db.recordSyncer()
                                val book = bookDao.findById(it.bookId)
                                if (null != book) {
                                    bookDao.deleteById(book.bookId)
                                }
                            }
                            localBook.bookUpdateState = state
                            // The row is written back even when nothing changed, so
                            // bookUpdateState is saved every time.
                            bookDao.insert(localBook)
                        }
                    } else {
                        // Entries without a book id are looked up by their tId
                        val localBook = bookDao.findOrCreate(userId, it.tId)
                        // A missing entry is inserted with its tId as the folder name. Only value
                        // grows here, and orderFile is not set.
                        if (localBook == null) {
                            value++
                            bookDao.insert(
                                BookShelfEntity(
                                    userId = userId,
                                    tId = it.tId,
                                    folderName = it.tId,
                                    order = value,
                                    top = it.top,
                                    createTime = System.currentTimeMillis() / 1000
                                )
                            )
                        } else {
                            // An existing entry takes only the server's order and top before it is
                            // written back.
                            localBook.order = it.order
                            localBook.top = it.top
                            bookDao.insert(localBook)
                        }
                    }
                }
            }
        }

        // True when any stored book was missing from the incoming list, even when the count check
        // skipped all writes.
        return serverInBoxes.isNotEmpty()
    }
}

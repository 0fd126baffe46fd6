/*
 * Merges a batch of book records into storage that subclasses supply through the abstract findById
 * and save. syncRecords checks each incoming record by book id: unknown books are saved with
 * bookUpdateTime set to the current Unix time in seconds. Known books are rewritten only when
 * chapterUpdateTime differs, keeping the stored chapterLatestUpdate and stamping a fresh
 * bookUpdateTime. Records with an equal chapterUpdateTime cause no write.
 */
package app.database.dao

import app.book.BookEntity

abstract class RecordSyncer {
    open fun syncRecords(localRecords: ArrayList<BookEntity>, isFirstSync: Boolean) {
        localRecords.forEach {
            val entity = findById(it.bookId)
            if (entity == null) {
                // if cannot find in current shelf
                val time = System.currentTimeMillis() / 1000L
                save(it.copy(bookUpdateTime = time))
            } else {
                // if book chapters has been updated
                if (entity.chapterUpdateTime != it.chapterUpdateTime) {
                    // first sync need to check chapter status
                    if (isFirstSync) {
                        // On the first sync an update is flagged only for a newer chapter time
                        // with a changed last chapter id; e.g. stored 100 with id 8 against
                        // incoming 200 with id 9 gives true, while incoming 200 with id 8 keeps
                        // the stored bookUpdateState.
                        val isNewChapter = it.chapterUpdateTime > entity.chapterUpdateTime && it.lastChapterId != entity.lastChapterId
                        val value = if (isNewChapter) {
                            true
                        } else {
                            entity.bookUpdateState
                        }
                        val time = System.currentTimeMillis() / 1000L
                        save(
                            it.copy(
                                bookUpdateTime = time,
                                chapterLatestUpdate = entity.chapterLatestUpdate,
                                bookUpdateState = value
                            )
                        )
                    } else {
                        // Later syncs keep the incoming bookUpdateState rather than the stored
                        // one.
                        val time = System.currentTimeMillis() / 1000L
                        save(it.copy(
                            bookUpdateTime = time,
                            chapterLatestUpdate = entity.chapterLatestUpdate
                        ))
                    }
                }
            }
        }
    }

    abstract fun deleteByGroup(userId: Int)

    abstract fun findById(bookId: Int): BookEntity?

    abstract fun findByIds(bookIds: IntArray): ArrayList<BookEntity>

    abstract fun deleteById(id: Int)

    abstract fun save(entity: BookEntity)

    abstract fun update(bookId: Int, chapterId: Int, volumeId: Int, chapterName: String, time: Long)
}

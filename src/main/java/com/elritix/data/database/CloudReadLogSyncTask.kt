/*
 * Writes each cloud read log into the user's progress table. A missing row is created as a
 * non-favorite. An existing row keeps its other fields, such as favorite, and has its chapter,
 * title, position, read time and uid overwritten. Each processed book id is added to the shared
 * rest set, which the caller holds and can read after run.
 */
package com.elritix.data.database

import app.book.BookLibraryEntity
import app.book.ReadLogItemEntity

//更新被同步到云端的阅读记录到本地数据库的进度表中
class CloudReadLogSyncTask(
        private val provider: LocalProvider,
        private val cloudReadLogs: ArrayList<ReadLogItemEntity>,
        private val userId: Int,
        private val rest: LinkedHashSet<Int>
) : Runnable {
    override fun run() {
        val dao = provider.databaseHolder.database.progressDao()
        for (log in cloudReadLogs) {
            var item = dao.findOne(userId, log.bookId)
            if (item == null) {
                item = BookLibraryEntity(
                    bookId = log.bookId,
                    chapterId = log.chapterId,
                    indexPosition = (log.chapterCode - 1).coerceAtLeast(0),
                    chapterTitle = log.chapterTitle,
                    readTime = log.readTime,
                    favorite = false,
                    uid = userId
                )
                dao.insert(item)
            } else {
                item.chapterId = log.chapterId
                item.chapterTitle = log.chapterTitle
                // Position is chapterCode minus one, floored at zero: code 5 gives 4, and codes 1
                // and 0 both give 0.
                item.indexPosition = (log.chapterCode - 1).coerceAtLeast(0)
                item.readTime = log.readTime
                item.uid = userId
                dao.insert(item)
            }
            // A book id already in the set is not added twice, and insertion order is kept.
            rest.add(log.bookId)
        }
    }
}

package com.elritix.data

import app.book.CounterEntity
import java.util.NoSuchElementException
import java.util.concurrent.Callable

class ChapterWindowCallable(
    val bookId: Int,
    val chapterId: Int,
    val owner: BookDataRepository,
    val force: Boolean,
) : Callable<Any> {
    /**
     * Submits the combined counter for a chapter, or fails with NoSuchElementException when there
     * is nothing to send and force is off.
     */
    override fun call(): Any {
        owner.dataSource.run {
            val dao = database.databaseHolder.appDatabase.counterDao()
            // Book id 0 holds a count shared across books for this chapter; a missing row counts
            // as 0.
            val shared = dao.find(0, chapterId)
            val sharedCount = shared?.count ?: 0
            var record = dao.find(bookId, chapterId)
            if (record == null) {
                record = CounterEntity(chapterId, bookId)
            }
            // the record's own count plus the count stored under id 0
            val total = record.copy(count = record.count + sharedCount).count
            // With force set, a total of 0 or less is still submitted.
            return if (total <= 0 && !force) {
                jd.s_2.e(NoSuchElementException())
            } else {
                network.api.submitCount(total)
            }
        }
    }
}

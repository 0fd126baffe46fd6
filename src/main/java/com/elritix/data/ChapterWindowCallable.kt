/*
 * Builds a Single that submits a chapter's pending reading time. call reads the counter for this
 * book and chapter, and the counter stored under book id 0 for the same chapter. It sums their
 * pending seconds and either fails or sends the total through the network API.
 */
package com.elritix.data

import app.book.ReadingStatisticEntity as CounterEntity
import com.elritix.data.network.model.ReadingReportModel
import io.reactivex.Single
import java.util.NoSuchElementException
import java.util.concurrent.Callable

class ChapterWindowCallable(
    val bookId: Int,
    val chapterId: Int,
    val owner: BookDataRepository,
    val force: Boolean,
) : Callable<Single<ReadingReportModel>> {
    override fun call(): Single<ReadingReportModel> {
        owner.dataSource.run {
            val dao = database.databaseHolder.database.labelDao()
            val shared = dao.findOne(0, chapterId)
            val sharedCount = shared?.pendingTimeSeconds ?: 0
            var record = dao.findOne(bookId, chapterId)
            if (record == null) {
                record = CounterEntity(chapterId, bookId)
            }
            // the record's own count plus the count stored under id 0
            val total = record.copy(pendingTimeSeconds = record.pendingTimeSeconds + sharedCount).pendingTimeSeconds
            // With force false, a total of 0 gives an error Single and no request is made, for
            // example when both counters are missing or empty; force submits even 0.
            return if (total <= 0 && !force) {
                Single.error(NoSuchElementException())
            } else {
                network.api.submitCount(total)
            }
        }
    }
}

/*
 * Maps one read-log record to ReadLog positionally, so the order must match ReadLog's constructor:
 * book, chapter, title, position, read time.
 */
package com.elritix.data

import app.model.ReadLog
import com.elritix.data.network.model.ReadLogModel

internal object BookDataRepositoryGetReadLogClosure : Function1<ReadLogModel, ReadLog> {
    override fun invoke(it: ReadLogModel): ReadLog {
        return it.run {
            ReadLog(
                bookId,
                chapterId,
                chapterTitle,
                position,
                readTime
            )
        }
    }
}

/*
 * Turns one page of cloud read-log items into local ReadLog entities and writes them through a
 * CloudReadLogSyncTask run in a single database transaction, returning the set of book ids passed
 * to that task.
 */
package com.elritix.data

import app.book.ReadLogItemEntity as ReadLog
import app.book.ImageEntity
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.database.CloudReadLogSyncTask
import com.elritix.data.network.model.ReadLogItemModel
import kotlin.jvm.functions.Function1

/**
 * Transforms a cloud history response and actually persists the data locally.
 */
internal class BookDataRepositoryPullCloudHistoryClosure(private val repository: BookDataRepository) :
    Function1<PaginationModel<ReadLogItemModel>, Set<Int>> {

    override fun invoke(list: PaginationModel<ReadLogItemModel>): Set<Int> {
        val provider = repository.dataSource.database
        // Only the page's data list is used; a missing cover stays null.
        val entities = list.data.mapTo(ArrayList()) {
            ReadLog(
                it.bookId,
                it.bookName,
                it.chapterId,
                it.chapterTitle,
                it.chapterCode,
                it.position,
                it.readTime,
                it.bookCover?.let { cover -> ImageEntity(cover.vert, cover.horz) },
                it.bookUpdate
            )
        }
        // Starts empty; invoke returns whatever the sync task adds, in insertion order.
        val bookIdSet = LinkedHashSet<Int>()
        provider.databaseHolder.database.runInTransaction(
            CloudReadLogSyncTask(
                provider,
                entities,
                repository.dataSource.getUserId(),
                bookIdSet
            )
        )
        return bookIdSet
    }
}

/*
 * Turns a list of cloud shelf models into CloudShelfEntity rows and writes them through a
 * CloudShelfBookSyncTask run in one database transaction, returning the set of book ids passed to
 * that task. The user id is read from the data source at call time.
 */
package com.elritix.data

import app.book.CloudShelfEntity
import com.elritix.data.network.model.CloudShelfModel
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.DimenUtils
import tasks.CloudShelfBookSyncTask

/**
 * Transforms a cloud shelf response and actually persists the data locally.
 */
internal class BookDataRepositoryPullCloudShelfClosure(private val repository: BookDataRepository) :
    Function1<List<CloudShelfModel>, Set<Int>> {

    override fun invoke(list: List<CloudShelfModel>): Set<Int> {
        val provider = repository.dataSource.database
        // Covers go through DimenUtils.transToImageEntity; a missing cover stays null.
        val entities = list.map {
            CloudShelfEntity(
                it.bookId,
                it.favTime,
                it.bookName,
                it.bookUpdate,
                it.lastChapterId,
                it.lastChapterTitle,
                it.cover?.let { cover -> DimenUtils.transToImageEntity(cover) },
                it.isGive,
                it.badgeText,
                it.badgeColor,
                it.bookChapters,
                it.status,
                it.subclassName
            )
        }
        // Starts empty; whatever the sync task adds to it is what invoke returns.
        val bookIdSet = mutableSetOf<Int>()
        provider.databaseHolder.database.runInTransaction(
            CloudShelfBookSyncTask(
                provider,
                entities,
                repository.dataSource.getUserId(),
                bookIdSet,
                1
            )
        )
        return bookIdSet
    }

}

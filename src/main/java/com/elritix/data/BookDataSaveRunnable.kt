/*
 * An Rx Action that, when run, saves a chapter's map of counts to the cache, stamped with the
 * current time and the user id.
 */
package com.elritix.data

import io.reactivex.functions.Action

class BookDataSaveRunnable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val data: Map<*, *>,
) : Action {
    override fun run() {
        val dataSource = repository.dataSource
        @Suppress("UNCHECKED_CAST")
        dataSource.cache.saveChapterComments(bookId, chapterId, data as Map<String, Int>, System.currentTimeMillis(), dataSource.getUserId())
    }
}

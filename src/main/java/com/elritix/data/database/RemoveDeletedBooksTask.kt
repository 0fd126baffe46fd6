/*
 * For each of the user's download entries, calls setFlag when no chapter is downloaded; otherwise,
 * when downloadState is nonzero, resets reading progress to zeros.
 */
package com.elritix.data.database

class RemoveDeletedBooksTask(
    val localProvider: LocalProvider,
    val userId: Int
) : Runnable {
    override fun run() {
        val databaseHolder = localProvider.databaseHolder
        databaseHolder.database.downloadDao().findByBook(userId)
            .forEach {
                if (it.downloadedChapterNum == 0) {
                    databaseHolder.database.downloadDao().setFlag(it.bookId, userId)
                } else {
                    if (it.downloadState != 0) {
                        localProvider.updateReadProgress(it.bookId, userId, 0, 0, 0)
                    }
                }
            }
    }
}

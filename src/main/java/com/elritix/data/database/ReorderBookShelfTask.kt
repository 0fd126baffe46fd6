/*
 * Rewrites one user's shelf scores through readingStatsDao. Entries from findDaily get descending
 * scores through saveScore. Entries from findRecent then get scores through insertScore, or
 * through insertWithNote with their folder name when the book id is not positive. The calls run
 * one by one, outside any transaction.
 */
package com.elritix.data.database

class ReorderBookShelfTask(
    val localProvider: LocalProvider,
    val userId: Int
) : Runnable {
    override fun run() {
        val db = localProvider.databaseHolder.database
        val sections = db.readingStatsDao().findDaily(userId)

        // findDaily entries count down from their size to 1, keeping their order.
        sections.forEachIndexed { index, sEntity ->
            db.readingStatsDao().saveScore((sections.size - index).toFloat(), sEntity.tId, userId)
        }
        val books = db.readingStatsDao().findRecent(userId)
        // Books also count down from sections.size. With 3 sections, the first book scores 3, the
        // same as the first section.
        books.forEachIndexed { index, bEntity ->
            if (bEntity.bookId > 0) {
                db.readingStatsDao()
                    .insertScore((sections.size - index).toFloat(), bEntity.tId, userId)
            } else {
                db.readingStatsDao().insertWithNote(
                    (sections.size - index).toFloat(),
                    bEntity.tId,
                    bEntity.folderName,
                    userId
                )
            }
        }
    }
}

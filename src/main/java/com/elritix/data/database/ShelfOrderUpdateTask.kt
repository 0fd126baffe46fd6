/*
 * Writes a new order value for one shelf entry, either by tId alone or by tId with a folder name.
 * It then checks the decimal text of the value. If the text has grown too long, it renumbers the
 * user's entries with whole numbers counting down from the shelf size.
 */
package com.elritix.data.database

class ShelfOrderUpdateTask(
    private val byTid: Boolean,
    private val provider: LocalProvider,
    private val progress: Float,
    private val tid: String,
    private val userId: Int,
    private val folderName: String
) : Runnable {
    override fun run() {
        val database = provider.databaseHolder.database
        if (byTid) {
            database.readingStatsDao().insertScore(progress, tid, userId)
        } else {
            database.readingStatsDao().insertWithNote(progress, tid, folderName, userId)
        }
        // The whole and fractional parts are split at the dot: 2.3333333 gives a whole part of "2"
        // and a fraction of "3333333", which has seven digits, so renumbering runs.
        val pStr = progress.toString()
        val progressInt = pStr.substring(0, pStr.indexOf("."))
        val progressFloat = pStr.substring(pStr.indexOf(".") + 1, pStr.length)
        //the order value got too many digits, so renumber the whole shelf
        if (pStr.length > 13
            || progressInt.length > 4
            || progressFloat.length >= 7
        ) {
            // Each entry from findDaily gets shelves.size minus its index: with four entries, they
            // get 4, 3, 2 and 1.
            val shelves = database.readingStatsDao().findDaily(userId)
            shelves.forEachIndexed { index, it ->
                database.readingStatsDao()
                    .saveScore((shelves.size - index).toFloat(), it.tId, userId)
            }
            // The findRecent entries are numbered from shelves.size as well. Entries with a bookId
            // above 0 are set by tId alone, and the others by tId with their folder name.
            database.readingStatsDao().findRecent(userId)
                .forEachIndexed { index, it ->
                    if (it.bookId > 0) {
                        database.readingStatsDao()
                            .insertScore(
                                (shelves.size - index).toFloat(),
                                it.tId,
                                userId
                            )
                    } else {
                        database.readingStatsDao()
                            .insertWithNote(
                                (shelves.size - index).toFloat(),
                                it.tId,
                                it.folderName,
                                userId
                            )
                    }
                }
        }
    }
}

/*
 * Runs one of two data tasks for a book id.
 */
package app.framework.common.ui.reader

import com.elritix.data.BookDataRepository

class ReaderTaskRunnable(private val id: Int, private val type: Int, private val data: Any) : nd.a_2 {
    override fun run() {
        when (type) {
            // Type 0 updates the reader's history for the id.
            0 -> (data as BookReaderViewModel).readHistory.updateHistory(id)
            else -> {
                // Any other type removes the book from the history table for all users. It then
                // removes the book from the library for the current user only.
                val dao = (data as BookDataRepository).dataSource
                val database = dao.database
                val user = dao.currentUserId()
                val source = database.source
                source.appDatabase.historyDao().deleteByBookId(id)
                source.appDatabase.libraryDao().deleteByBookId(id, user)
            }
        }
    }
}

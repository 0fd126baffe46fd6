/*
 * Inserts HistoryOp elements, lists them by type, and offers two removal methods.
 */
package app.database.dao

import app.book.HistoryOp

interface ShelfDao {
    fun removeById(type: Int)

    fun insert(element: HistoryOp)

    fun findByType(type: Int): ArrayList<HistoryOp>

    fun removeByType(id: Int)
}

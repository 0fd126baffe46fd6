package app.database.dao

import app.book.HistoryOp

/**
 * Records are grouped by an integer type.
 */
interface ShelfDao {
    fun deleteByType(type: Int)

    fun save(element: HistoryOp)

    fun query(type: Int): ArrayList<HistoryOp>

    fun deleteById(id: Int)
}

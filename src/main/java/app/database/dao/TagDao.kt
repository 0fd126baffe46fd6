/*
 * Declares inserting ReadRecord tags, assigning a uid by id, and deleteUpTo by id and order.
 */
package app.database.dao

import app.book.ReadRecord

interface TagDao {
    fun assignUid(id: Int)

    fun deleteUpTo(id: Int, order: Int)

    fun insert(tag: ReadRecord)
}

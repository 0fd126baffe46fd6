/*
 * Declares find, delete, save and update of ReadingStatistic records keyed by book and user.
 */
package app.database.dao

import app.book.ReadingStatistic

interface ShelfOpDao {
    fun find(bookId: Int, userId: Int): ReadingStatistic?

    fun delete(bookId: Int, userId: Int)

    fun save(statistic: ReadingStatistic)

    fun update(statistic: ReadingStatistic)
}

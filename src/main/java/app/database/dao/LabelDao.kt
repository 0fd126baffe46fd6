package app.database.dao

import app.book.ReadingStatisticEntity

/**
 * Holds a reading statistic per book and user.
 */
interface LabelDao {
    fun findOne(bookId: Int, userId: Int): ReadingStatisticEntity?

    fun removeByKey(bookId: Int, userId: Int)

    fun insert(statistic: ReadingStatisticEntity)

    fun update(statistic: ReadingStatisticEntity)
}

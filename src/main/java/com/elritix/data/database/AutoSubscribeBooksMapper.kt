/*
 * Turns a list of Int ids into the book entities that RecordSyncer.findByIds returns for them.
 */
package com.elritix.data.database

import app.database.dao.RecordSyncer
import app.book.BookEntity

internal class AutoSubscribeBooksMapper(
    private val bookDao: RecordSyncer
) : (List<Int>) -> List<BookEntity> {
    override fun invoke(it: List<Int>): List<BookEntity> {
        return bookDao.findByIds(it.toIntArray())
    }
}

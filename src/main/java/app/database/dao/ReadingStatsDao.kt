/*
 * Declares per-book BookShelfEntity statistics storage. Rows are inserted, listed in full, recent
 * or daily form, counted, removed by book id and cleared. Scores are written through several
 * insert, save and update variants that take a float value and a name, and are read back as a
 * float rate or value. Single rows are found by book and name, and observeRecent exposes an Int
 * stream as an RxJava Flowable.
 */
package app.database.dao

import app.book.BookShelfEntity
import io.reactivex.Flowable

interface ReadingStatsDao {
    fun remove(bookId: Int)

    fun clear()

    fun findByBook(bookId: Int): ArrayList<BookShelfEntity>

    fun insert(entity: BookShelfEntity)

    fun getCount(bookId: Int): Int?

    fun loadAll(): ArrayList<BookShelfEntity>

    fun getRate(bookId: Int): Float

    fun findRecent(bookId: Int): ArrayList<BookShelfEntity>

    fun findDaily(bookId: Int): ArrayList<BookShelfEntity>

    fun getTitle(bookId: Int): String?

    fun updateScore(bookId: Int, value: Float, level: Float, count: Int)

    fun insertScore(value: Float, name: String, bookId: Int)

    fun getValue(bookId: Int): Float

    fun setStatus(bookId: Int, count: Int)

    fun findBy(bookId: Int, name: String): BookShelfEntity?

    fun observeRecent(bookId: Int): Flowable<Int>

    fun saveScore(value: Float, name: String, bookId: Int)

    fun setLevel(bookId: Int, days: Int)

    fun insertWithNote(value: Float, name: String, note: String, bookId: Int)

    fun updateName(bookId: Int, name: String)

    fun deleteLatest(bookId: Int)

    fun findOrCreate(bookId: Int, name: String): BookShelfEntity?
}

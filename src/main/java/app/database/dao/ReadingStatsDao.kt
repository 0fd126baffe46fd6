package app.database.dao

import app.book.BookShelfEntity
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

/**
 * Per-book reading statistics, split into named entries.
 */
interface ReadingStatsDao {
    fun delete(bookId: Int)

    fun deleteAll()

    fun findDaily(bookId: Int): ArrayList<BookShelfEntity>

    fun save(entity: BookShelfEntity)

    /**
     * Returns null when the book has no count.
     */
    fun getReadCount(bookId: Int): Int?

    fun loadAll(): ArrayList<BookShelfEntity>

    fun getLastLevel(bookId: Int): Float

    fun findRecent(bookId: Int): ArrayList<BookShelfEntity>

    fun findByBook(bookId: Int): ArrayList<BookShelfEntity>

    fun getLastGenre(bookId: Int): String?

    fun updateStats(bookId: Int, value: Float, level: Float, count: Int)

    fun updateValue(value: Float, name: String, bookId: Int)

    fun getReadProgress(bookId: Int): Float

    fun updateReadCount(bookId: Int, count: Int)

    /**
     * Returns null when no entry exists for that bookId and name pair.
     */
    fun find(bookId: Int, name: String): BookShelfEntity?

    fun load(bookId: Int): FlowableFlatMapMaybe<*, *>

    fun insertValue(value: Float, name: String, bookId: Int)

    fun updateReadDays(bookId: Int, days: Int)

    fun update(value: Float, name: String, note: String, bookId: Int)

    fun deleteByName(bookId: Int, name: String)

    fun updateVisitTime(bookId: Int)

    /**
     * The name suggests a fallback entry when the name does not match; the interface itself does
     * not fix this behaviour.
     */
    fun findOrFirst(bookId: Int, name: String): BookShelfEntity?
}

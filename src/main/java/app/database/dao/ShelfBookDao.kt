/*
 * Declares SubscribeIdsEntity storage keyed by book and chapter: single and batch insert, removal,
 * a presence check, and Flowable streams of a Boolean or an IntArray.
 */
package app.database.dao

import app.book.SubscribeIdsEntity
import io.reactivex.Flowable

interface ShelfBookDao {
    fun observeRange(bookId: Int, chapterId: Int): Flowable<Boolean>

    fun insert(cache: SubscribeIdsEntity)

    fun removeRange(bookId: Int, chapterId: Int)

    fun insertAll(caches: ArrayList<SubscribeIdsEntity>)

    fun observeByType(bookId: Int, chapterId: Int): Flowable<IntArray>

    fun hasEntry(bookId: Int, chapterId: Int): Boolean
}

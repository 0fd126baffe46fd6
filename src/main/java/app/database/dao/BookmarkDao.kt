/*
 * Declares bookmark storage keyed by book, chapter and type: insert, removal by id or book, range
 * lookup and position update, and an RxJava Flowable of matches.
 */
package app.database.dao

import app.book.BookmarkEntity
import io.reactivex.Flowable

interface BookmarkDao {
    fun removeById(id: Int)

    fun removeByBook(bookId: Int)

    fun updateRange(bookId: Int, chapterId: Int, type: Int, pagePosition: Int)

    fun findRange(bookId: Int, chapterId: Int, type: Int): ArrayList<BookmarkEntity>

    fun insert(entity: BookmarkEntity)

    fun observeRange(bookId: Int, type: Int): Flowable<List<BookmarkEntity>>
}

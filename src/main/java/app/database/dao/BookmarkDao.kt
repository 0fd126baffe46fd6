package app.database.dao

import app.book.BookmarkEntity
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

/**
 * Bookmarks are grouped by book and an integer type.
 */
interface BookmarkDao {
    fun remove(id: Int)

    fun removeAll(bookId: Int)

    /**
     * Removes the bookmark at one page position only.
     */
    fun removePage(bookId: Int, chapterId: Int, type: Int, pagePosition: Int)

    fun loadChapter(bookId: Int, chapterId: Int, type: Int): ArrayList<BookmarkEntity>

    fun save(entity: BookmarkEntity)

    fun loadAll(bookId: Int, type: Int): FlowableFlatMapMaybe<*, *>
}

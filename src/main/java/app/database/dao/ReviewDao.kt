/*
 * Declares three RxJava Flowable queries for ExtendBookShelfEntity lists: by comment, by book, and
 * by book and chapter.
 */
package app.database.dao

import app.book.ExtendBookShelfEntity

import io.reactivex.Flowable

interface ReviewDao {
    fun observeById(comment: Int): Flowable<List<ExtendBookShelfEntity>>

    fun observeByBook(bookId: Int): Flowable<List<ExtendBookShelfEntity>>

    fun observeRange(bookId: Int, chapterId: Int): Flowable<List<ExtendBookShelfEntity>>
}

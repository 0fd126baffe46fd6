/*
 * Declares ExtendBookEntity reads: a Flowable list by chapter id, a Flowable per book and user,
 * and a list by user.
 */
package app.database.dao

import app.book.ExtendBookEntity

import io.reactivex.Flowable

interface NoteDao {
    fun observeByUser(chapterId: Int): Flowable<List<ExtendBookEntity>>

    fun observeByBook(bookId: Int, userId: Int): Flowable<ExtendBookEntity>

    fun findByUser(userId: Int): ArrayList<ExtendBookEntity>
}

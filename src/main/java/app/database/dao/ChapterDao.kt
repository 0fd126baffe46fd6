/*
 * Declares inserting PopupActEntity records and observing them by position through an RxJava
 * Flowable.
 */
package app.database.dao

import app.book.PopupActEntity
import io.reactivex.Flowable

interface ChapterDao {
    fun insert(entity: PopupActEntity)

    fun observeById(position: Int): Flowable<List<PopupActEntity>>
}

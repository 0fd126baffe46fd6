package app.database.dao

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

/**
 * Notes are queried either by chapter or by book and user.
 */
interface NoteDao {
    fun queryChapter(chapterId: Int): FlowableFlatMapMaybe<*, *>

    fun query(bookId: Int, userId: Int): FlowableFlatMapMaybe<*, *>

    fun loadAll(userId: Int): ArrayList<*>
}

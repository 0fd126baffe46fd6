package app.database.dao

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

/**
 * Reviews are queried by id, by book, or by book and chapter.
 */
interface ReviewDao {
    fun findById(comment: Int): FlowableFlatMapMaybe<*, *>

    fun query(bookId: Int): FlowableFlatMapMaybe<*, *>

    fun queryByChapter(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, *>
}

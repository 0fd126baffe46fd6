package app.database.dao

import app.book.PopupAct
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

/**
 * Stores popup acts, which are queried by position.
 */
interface ChapterDao {
    fun save(entity: PopupAct)

    fun query(position: Int): FlowableFlatMapMaybe<*, *>
}

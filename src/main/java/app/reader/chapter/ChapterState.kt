/*
 * Sealed base of every chapter state: an id, mutable neighbour ids, and a detail that stays null
 * unless a subclass supplies one.
 */
package app.reader.chapter

import com.elritix.domain.model.ChapterDetail

sealed class ChapterState(
    open val id: Int,
    open var preId: Int?,
    open var nextId: Int?,
    open val detail: ChapterDetail? = null
)

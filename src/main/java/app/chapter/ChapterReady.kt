/*
 * Holds a chapter action result as plain data: book and chapter ids, an unlock price, an
 * actualUnlock flag and the content.
 */
package app.chapter

import com.elritix.domain.model.ChapterDetail

data class ChapterReady(val bookId: String,
                        val chapterId: String,
                        val unlockPrice: Int,
                        val actualUnlock: Boolean,
                        val content: ChapterDetail
) : ChapterAction()

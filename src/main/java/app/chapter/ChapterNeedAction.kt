/*
 * Holds a chapter action result as plain data: book and chapter ids, a numeric code with its text,
 * the chapter details, and a hint and a balance that may be null.
 */
package app.chapter

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

data class ChapterNeedAction(val bookId: String,
                             val chapterId: String,
                             val code: Int,
                             val desc: String,
                             val chapter: ChapterDetail,
                             val hint: ChapterUnlockHint?,
                             val balance: Balance?
) : ChapterAction()

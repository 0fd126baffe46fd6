/*
 * Carries the outcome of a chapter unlock: success flag, code, description, chapter detail,
 * whether a deduction actually happened and the price, with an optional hint and balance.
 */
package app.model

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

data class ChapterUnlock(
    // Success status
    val success: Boolean,

    // Code
    val code: Int,

    // Description
    val desc: String,

    val content: ChapterDetail,

    val hint: ChapterUnlockHint?,

    // Actual deduction
    val actualUnlock: Boolean,

    // Unlock price
    val unlockPrice: Int,

    val balance: Balance?,
)

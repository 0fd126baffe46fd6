/*
 * Holds a book's new-book flag and limit time, with its vote and reward counts as numbers and
 * fuzzy strings.
 */
package app.model

data class NewBook(
    val isNewBook: Boolean,
    val newBookLimitTime: Long,
    val voteNumber: Int,
    val fuzzyVoteNumber: String,
    val rewardNum: Int,
    val fuzzyRewardNum: String,
    val bookMonthTicket: String
)

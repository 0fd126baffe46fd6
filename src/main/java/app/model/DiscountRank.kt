/*
 * One ranking entry: a user's coin and chapter reductions on a date.
 */
package app.model

data class DiscountRank(
    val reductionCoin: Int,
    val reductionChapter: Int,
    val date: String,
    val userId: Int,
    val siteId: Int,
    val userNick: String
)

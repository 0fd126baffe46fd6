/*
 * Groups a fan ranking list of rewards with both an exact and a fuzzy reward count.
 */
package app.model

data class FanRanksList(
    val list: List<BookReward>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)

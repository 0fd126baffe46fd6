/*
 * Holds a mutable RewardTopThreeItem list with rewardNum and fuzzyRewardNum alongside.
 */
package app.model

data class RewardTopThree(
    val list: MutableList<RewardTopThreeItem>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)

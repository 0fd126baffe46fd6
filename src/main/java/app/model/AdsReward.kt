package app.model

/**
 * Single-field holder for the ad reward amount.
 */
data class AdsReward(
    val reward: Int //看广告 奖励金币数
)

/*
 * Pairs a reward string with a premium name, both required and non-null.
 */
package app.model

data class DailyRewards(
    val reward: String,
    val premiumName: String
)

/*
 * Holds one daily reward's text, premium name, description and received flag.
 */
package app.model

data class VipDailyRewards(
    val reward: String,
    val premiumName: String,
    val hasReceived: Boolean,
    val desc: String,
)

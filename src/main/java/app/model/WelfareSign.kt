/*
 * Holds sign-in welfare items, background cover, today's date and today's and tomorrow's premium
 * text.
 */
package app.model

data class WelfareSign (
    val welfareList: List<WelfareSignItem>,
    val bgCover: String,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String
)

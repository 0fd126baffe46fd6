/*
 * Holds seven nullable BadgeItem slots, one per user area, and any of them may be absent.
 */
package app.model

data class UserBadge(
    val pay: BadgeItem?,
    val feedback: BadgeItem?,
    val taskDaily: BadgeItem?,
    val message: BadgeItem?,
    val eventCenter: BadgeItem?,
    val prizeCenter: BadgeItem?,
    val userPremium: BadgeItem?,
)

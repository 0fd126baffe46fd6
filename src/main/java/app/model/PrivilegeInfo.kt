/*
 * Collects first-buy offers and their status, member privileges and premium books, plus three
 * plain strings for premium pages.
 */
package app.model

data class PrivilegeInfo(
    val firstBuy: List<FirstBuy>,
    val firstBuyStatus: Int,
    val memberPrivilege: List<MemberPrivilege>,
    val premiumBook: List<PremiumBook>,
    val premiumBookH5: String,
    val dedicatedPremium: String,
    val monthDedicatedPremium: String
)

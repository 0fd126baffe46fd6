/*
 * Groups the privilege data of one response: three lists of nested models, a first-buy status, and
 * three strings. Each has an empty or zero default for keys the JSON omits.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated PrivilegeInfoModelJsonAdapter mirrors these keys and parameter positions, so it
 * must change with them.
 */
@JsonClass(generateAdapter = true)
data class PrivilegeInfoModel(
    @Json(name = "first_buy") val firstBuy: List<FirstBuyModel> = emptyList(),
    @Json(name = "first_buy_status") val firstBuyStatus: Int = 0,
    @Json(name = "member_privilege") val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),
    @Json(name = "premium_book") val premiumBook: List<PremiumBookModel> = emptyList(),
    @Json(name = "premium_book_h5") val premiumBookH5: String = "",
    @Json(name = "dedicated_premium") val dedicatedPremium: String = "",
    @Json(name = "month_dedicated_premium") val monthDedicatedPremium: String = ""
)

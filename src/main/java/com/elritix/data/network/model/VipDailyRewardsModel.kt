/*
 * Holds one daily VIP reward entry for Moshi to decode; missing keys yield empty strings or false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VipDailyRewardsModel(
    @Json(name = "reward")
    val reward: String = "",
    @Json(name = "premium_name")
    val premiumName: String = "",
    @Json(name = "has_received")
    val hasReceived: Boolean = false,
    @Json(name = "desc")
    val desc: String = ""
)

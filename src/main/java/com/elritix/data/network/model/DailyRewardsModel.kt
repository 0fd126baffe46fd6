/*
 * Holds two strings read from the reward and premium_name keys, each empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyRewardsModel(
        @Json(name = "reward") val reward: String = "",
        @Json(name = "premium_name") val premiumName: String = ""
)

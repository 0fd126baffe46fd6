/*
 * Holds a reward count from the JSON key "reward", which defaults to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsRewardModel(
    @Json(name = "reward")
    val reward: Int = 0
)

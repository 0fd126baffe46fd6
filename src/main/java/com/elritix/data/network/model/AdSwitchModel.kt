/*
 * Holds two timestamps and two switches, each defaulting to zero or true when its JSON key is
 * missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSwitchModel(
    @Json(name = "before_time") val beforeTime: Long = 0,
    @Json(name = "today_time") val todayTime: Long = 0,
    @Json(name = "real_switch") val realSwitch: Boolean = true,
    @Json(name = "today_switch") val todaySwitch: Boolean = true
)

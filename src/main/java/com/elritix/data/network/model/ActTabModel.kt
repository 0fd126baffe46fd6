/*
 * Holds one tab's type, event type, name and time range, read from JSON keys, with empty or zero
 * defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActTabModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "event_type")
    val actType: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0
)

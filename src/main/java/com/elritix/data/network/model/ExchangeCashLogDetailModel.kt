/*
 * Holds one cash exchange record read from JSON. Every property has a default, so missing keys
 * produce 0, 0L or empty strings, and only completeTime is a Long.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExchangeCashLogDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "channel")
    val channel: Int = 0,
    @Json(name = "cash")
    val cash: Int = 0,
    @Json(name = "timeline")
    val timeline: Int = 0,
    @Json(name = "complete_time")
    val completeTime: Long = 0L,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "status_text")
    val statusText: String = "",
    @Json(name = "type_text")
    val typeText: String = "",
    @Json(name = "channel_text")
    val channelText: String = ""
)

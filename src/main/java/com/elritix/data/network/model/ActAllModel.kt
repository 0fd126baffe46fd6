/*
 * Holds one event entry: id, name, description, active and expiry times as Long, status flags as
 * Int, and url and image strings. Every field has a default, so any key may be absent.
 * is_need_login alone defaults to 1, and the others to 0 or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllModel(
    @Json(name = "event_id")
    val eventId: Int = 0,
    @Json(name = "event_name")
    val eventName: String = "",
    @Json(name = "event_desc")
    val eventDesc: String = "",
    @Json(name = "active_time")
    val activeTime: Long = 0L,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0L,
    @Json(name = "event_status")
    val eventStatus: Int = 0,
    @Json(name = "fire_status")
    val fireStatus: Int = 0,
    @Json(name = "is_need_login")
    val isNeedLogin: Int = 1,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "img")
    val image: String = ""
)

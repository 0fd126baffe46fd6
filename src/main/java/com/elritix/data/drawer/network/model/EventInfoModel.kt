/*
 * JSON shape of an event's info, mapping snake_case keys to properties; every property has a
 * default, so the adapter can build it when keys are absent.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventInfoModel(
    @Json(name = "event_id")
    val eventId: Int = 0,
    @Json(name = "event_name")
    val eventName: String = "",
    @Json(name = "banner_img")
    val bannerImg: String = "",
    @Json(name = "deep_link")
    val deepLink: String = ""
)

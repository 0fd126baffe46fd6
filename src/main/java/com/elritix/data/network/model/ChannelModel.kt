/*
 * Holds four channel values under snake_case JSON keys; each falls back to an empty string or 0
 * when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelModel(
    @Json(name = "app_link")
    val appLink: String = "",
    @Json(name = "channel_id")
    val channelId: Int = 0,
    @Json(name = "channel_name")
    val channelName: String = "",
    @Json(name = "img")
    val img: String = ""
)

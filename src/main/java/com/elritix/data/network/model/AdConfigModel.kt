/*
 * Describes one advertising placement's settings as read from JSON, with every field given a
 * default so that missing keys still yield a usable object. The JSON key "advertis_id" fills id
 * while the key "id" fills pageId, and loopUnit defaults to the string "4" rather than to an empty
 * string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfigModel(
    @Json(name = "advertis_id") val id: String = "",
    @Json(name = "platform") val platform: String = "",
    @Json(name = "advertis_page") val page: String = "",
    @Json(name = "advertis_page_title") val pageTitle: String = "",
    @Json(name = "advertis_desc") val desc: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "loop_time") val interval: Int = 0,
    @Json(name = "origin_show_num") val totalNum: Int = 0,
    @Json(name = "version_id") val versionId: Int = 0,
    @Json(name = "id") val pageId: Int = 0,
    @Json(name = "show_book_num") val showBookNum: Int = 0,
    @Json(name = "reward_dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "advertis_type") val advertisType: Int = 0,
    @Json(name = "next_ad_interval_time") val nextAdIntervalTime: Int = 0,
    @Json(name = "loop_company") val loopUnit: String = "4",
    @Json(name = "loop_chapter") val loopNum: Int = 0
)

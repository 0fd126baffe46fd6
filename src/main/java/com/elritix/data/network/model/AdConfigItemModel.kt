/*
 * Describes one ad slot setting read from JSON; a missing type defaults to 1, the other fields to
 * empty or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfigItemModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "display")
    val display: Int = 0,
    @Json(name = "refresh_time")
    val refreshTime: Long = 0,
    @Json(name = "ad_id")
    val adId: String = "",
    @Json(name = "type")
    val type: Int = 1
)

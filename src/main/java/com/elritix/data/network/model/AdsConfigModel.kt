/*
 * Pairs an update time with a list of ad items; both default when missing from JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time") val updateTime: Long = 0,
    @Json(name = "ads") val ads: List<AdConfigItemModel> = emptyList()
)

/*
 * Keeps an update time and ad configs keyed by string, read from the JSON key list into ads.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "update_time") val updateTime: Long = 0,
    @Json(name = "list") val ads: Map<String, AdConfigModel> = LinkedHashMap()
)

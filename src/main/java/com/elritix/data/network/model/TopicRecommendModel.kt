/*
 * A titled list of StoreRecommendModel entries read from "title" and "data"; an absent key gives
 * an empty title or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicRecommendModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "data") val data: List<StoreRecommendModel> = emptyList()
)

/*
 * Wraps a list of discover channels that defaults to empty when the JSON has no list key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverChannelListModel(
    @Json(name = "list")
    val list: List<DiscoverChannelModel> = emptyList()
)

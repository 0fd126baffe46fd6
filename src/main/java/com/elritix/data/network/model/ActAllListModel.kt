/*
 * Pairs a page of event entries from data with the next_id value, both defaulting when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllListModel(
    @Json(name = "data")
    val list: List<ActAllModel> = emptyList(),
    @Json(name = "next_id")
    val nextId: Int = 0
)

/*
 * Maps the JSON keys "type" and "name" to two strings that default to empty when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankNameModel(
    @Json(name = "type") val type: String = "",
    @Json(name = "name") val name: String = "",
)

/*
 * Holds one cover string read from the "vert" JSON key, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoverModel(
    @Json(name = "vert") val vert: String = ""
)

/*
 * Holds the vert and horz JSON strings, each defaulting to empty when absent.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageModel(
    @Json(name = "vert") val vert: String = "",
    @Json(name = "horz") val horz: String = "",
)

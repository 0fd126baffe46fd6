/*
 * Maps a JSON object's image_url, name and intro keys to strings that default to empty when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivilegeModel(
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "intro") val intro: String = ""
)

/*
 * Holds a tag's name and app link, each defaulting to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopTagModel(
    @Json(name = "app_link") val appLink: String = "",
    @Json(name = "tag_name") val tagName: String = ""
)

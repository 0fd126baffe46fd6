/*
 * Holds shareable content: title, description, cover and url strings, each empty by default when
 * the JSON lacks it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareContentModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "url")
    val url: String = ""
)

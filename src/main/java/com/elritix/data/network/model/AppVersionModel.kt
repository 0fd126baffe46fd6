/*
 * Carries update text, a version code, a version name and a title from JSON. Missing keys default
 * to empty strings and a version code of 1.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppVersionModel(
    @Json(name = "content")
    val content: String = "",
    @Json(name = "version_code")
    val versionCode: Int = 1,
    @Json(name = "version")
    val versionName: String = "",
    @Json(name = "title")
    val title: String = ""
)

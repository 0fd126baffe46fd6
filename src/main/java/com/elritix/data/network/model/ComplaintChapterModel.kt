/*
 * Holds an integer code, a description and a ComplaintChapterDataModel payload, defaulting to 0,
 * an empty string and a default-built payload.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ComplaintChapterModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val desc: String="",
    @Json(name = "data") val data: ComplaintChapterDataModel= ComplaintChapterDataModel()
)

/*
 * Holds a tag value and a tag type read from "tag_value" and "tag_type", each defaulting to an
 * empty string.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PrefersItemModel(
    @Json(name = "tag_value")
    val tagValue: String = "",
    @Json(name = "tag_type")
    val tagType: String = ""
)

/*
 * Holds five values read from is_select, section_id, tag_title, tag_type and tag_value; no
 * property has a default, so each key is required.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemModel(
    @Json(name = "is_select")
        val isSelect: Int,
    @Json(name = "section_id")
        val sectionId: Int,
    @Json(name = "tag_title")
        val tagTitle: String,
    @Json(name = "tag_type")
        val tagType: Int,
    @Json(name = "tag_value")
        val tagValue: String
)

/*
 * Holds one store category; every field has a default, so any JSON key may be missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreCategoryModel(
        @Json(name = "name") val name: String = "",
        @Json(name = "target_class_id") val id: String = "",
        @Json(name = "image_url") val cover: String = "",
        @Json(name = "class_type") val type: Int = 0
)

/*
 * Holds name, target_class_id, class_type and image_url values; any missing key defaults to an
 * empty string or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenreListModel(
        @Json(name = "name") val name: String = "",
        @Json(name = "target_class_id") val targetClassId: Int = 0,
        @Json(name = "class_type") val classType: Int = 0,
        @Json(name = "image_url") val imageUrl: String = ""
)

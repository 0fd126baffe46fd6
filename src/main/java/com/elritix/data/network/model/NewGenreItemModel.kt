/*
 * Describes one genre entry by id, image, name and sort value; any missing key falls back to 0 or
 * an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreItemModel(
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "group_img") val groupImg: String = "",
    @Json(name = "group_name") val groupName: String = "",
    @Json(name = "sort") val sort: Int = 0
)

/*
 * Holds one titled group of genre items; a missing key leaves the list empty or the title blank.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreGroupModel(
    @Json(name = "item") val item: List<NewGenreItemModel> = emptyList(),
    @Json(name = "title") val title: String = ""
)

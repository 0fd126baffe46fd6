/*
 * Wraps the list of genre groups; a missing "list" key yields an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreListModel(
    @Json(name = "list") val list: List<NewGenreGroupModel> = emptyList()
)

/*
 * Describes one sort option read from JSON as an id, a code and a name, all of them required.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortItemModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: String
)

/*
 * JSON model of a titled group of items, with both fields defaulting to empty.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookLabelModel(
    @Json(name = "item")
    val item: List<ItemModel> = listOf(),
    @Json(name = "title")
    val title: String = ""
)

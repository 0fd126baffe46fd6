/*
 * Holds a title and a list of ItemModel entries, both empty when their keys are missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookLabelModel(
    @Json(name = "item") val item: List<ItemModel> = emptyList(),
    @Json(name = "title") val title: String = ""
)

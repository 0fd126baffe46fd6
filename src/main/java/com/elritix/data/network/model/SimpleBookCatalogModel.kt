/*
 * Pairs a "data" list of SimpleChapterModel with an Int "total"; both default to empty or 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @Json(name = "data")
    val data: List<SimpleChapterModel> = listOf(),
    @Json(name = "total")
    val total: Int = 0
)

/*
 * Holds one recommendation section: a numeric type, a name, selected books and recommended books,
 * each defaulting when its JSON key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelectedRecommendModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "books")
    val books: List<SelectedModel> = listOf(),
    @Json(name = "recs")
    val recommends: List<BookModel> = listOf()
)

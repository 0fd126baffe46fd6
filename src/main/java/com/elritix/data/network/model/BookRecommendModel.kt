/*
 * Groups the recommended book entries with four section title strings. Each field is keyed by its
 * @Json name and defaults to an empty list or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookRecommendModel(
    @Json(name = "list")
    val list: List<BookRecommendItemModel> = listOf(),
    @Json(name = "dedicated_book_title")
    val dedicatedBookTitle: String = "",
    @Json(name = "freelimit_book_title")
    val freelimitBookTitle: String = "",
    @Json(name = "ads_freelimit_book_title")
    val adsFreelimitBookTitle: String = "",
    @Json(name = "ordinary_book_title")
    val ordinaryBookTitle: String = "",
)

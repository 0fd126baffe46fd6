/*
 * Carries a book's cover, id, name, subclass name and score from snake_case JSON keys, each
 * defaulting to zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedBookModel(
        @Json(name = "book_cover") val bookCover: String = "",
        @Json(name = "book_id") val bookId: Int = 0,
        @Json(name = "book_name") val bookName: String = "",
        @Json(name = "subclass_name") val subclassName: String = "",
        @Json(name = "book_score") val bookScore: Float = 0F
)

/*
 * Holds one book list entry read from JSON; every field but the cover falls back to a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookListModel(
    @Json(name = "book_cover")
    val cover: CoverModel,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "section_id")
    val sectionId: Int = 0
)

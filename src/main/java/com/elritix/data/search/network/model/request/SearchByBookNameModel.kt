/*
 * Four values Moshi maps to offset, limit, book_name and section; missing keys default offset to
 * 0, bookName to an empty string, the rest to null.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchByBookNameModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "book_name") val bookName: String? = "",
    @Json(name = "section") val section: Int? = null
)

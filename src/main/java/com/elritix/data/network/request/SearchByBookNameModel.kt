/*
 * Request body for a paged search by book name: offset is non-null, while limit, bookName and
 * section may be null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchByBookNameModel(
        @Json(name = "offset")
        val offset: Int = 0,
        @Json(name = "limit")
        val limit: Int? = null,
        @Json(name = "book_name")
        val bookName: String? = "",
        @Json(name = "section")
        val section: Int? = null
)

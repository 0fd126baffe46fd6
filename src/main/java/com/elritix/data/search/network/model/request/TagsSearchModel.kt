/*
 * Four values Moshi maps to book_tags, section, offset and limit. Missing keys default bookTags to
 * an empty string, offset to 0 and the rest to null.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TagsSearchModel(
    @Json(name = "book_tags") val bookTags: String? = "",
    @Json(name = "section") val section: Int? = null,
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null
)

/*
 * Request body with bookTags, optional section, offset and optional limit, mapped to JSON keys for
 * Moshi codegen.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TagsSearchModel(
    @Json(name = "book_tags") val bookTags: String = "",
    @Json(name = "section") val section: Int? = null,
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null
)

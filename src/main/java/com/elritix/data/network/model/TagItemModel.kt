/*
 * Pairs a tag name with its book count, read from tag_name and book_num.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagItemModel(
    @Json(name = "tag_name") val tagName: String,
    @Json(name = "book_num") val bookNum: Int
)

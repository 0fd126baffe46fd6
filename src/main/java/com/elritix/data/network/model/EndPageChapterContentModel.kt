/*
 * Holds one chapter's id, title and text, with defaults that make absent JSON keys yield 0 or
 * empty strings.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndPageChapterContentModel(
    @Json(name = "chapter_id")
    val id: Int = 0,
    @Json(name = "chapter_title")
    val title: String = "",
    @Json(name = "content")
    var content: String = ""
)

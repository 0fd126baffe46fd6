/*
 * Carries four values from JSON. The keys id and chapter_note map to chapterId and authorWord, and
 * a missing key falls back to 0 or "".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterAuthorWordModel(
    @Json(name = "id")
    val chapterId: Int = 0,
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "author_avatar")
    val authorAvatar: String = "",
    @Json(name = "chapter_note")
    val authorWord: String = ""
)

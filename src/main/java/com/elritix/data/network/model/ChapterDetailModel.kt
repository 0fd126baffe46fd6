/*
 * Holds one chapter as the server sends it, with prevChapter and nextChapter nesting the same
 * shape; every property has a default, so any key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
    val id: Int = 0,
    val name: String = "",
    val vip: Int = 0,
    @Json(name = "prev_chapter") val prevChapter: ChapterDetailModel? = null,
    @Json(name = "next_chapter") val nextChapter: ChapterDetailModel? = null,
    val content: String = "",
    @Json(name = "utime") val hash: Int = 0,
    @Json(name = "chapter_code") val chapterCode: Int = 0
)

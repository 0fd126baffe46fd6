/*
 * One chapter entry, with snake_case JSON keys mapped to properties; cost_time maps to time, and
 * every property has a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeDetailModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "cost_time")
    val time: Long = 0L,
    @Json(name = "chapter_title")
    val chapterTitle: String = ""
)

package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request model of getting batch chapters. */
@JsonClass(generateAdapter = true)
internal class ChapterBatchModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterIds: IntArray = intArrayOf(),
    @Json(name = "spread_shield") val spreadShield: Boolean? = null,
    @Json(name = "batch") val batch: Int? = null
)

/*
 * Pairs bookId with a list of Int chapterIds, read from the book_id and chapter_ids keys; they
 * default to 0 and an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShieldChapterListModel(
        @Json(name = "book_id")
        val bookId: Int = 0,
        @Json(name = "chapter_ids")
        val chapterIds: List<Int> = emptyList()
)

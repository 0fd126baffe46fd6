/*
 * Describes a comment's chapter as read from JSON, with defaults so that chapter_id, book_id or
 * chapter_title may each be absent.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentChapterModel(
    @Json(name = "chapter_id")
    val id: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_title")
    val title: String = ""
)

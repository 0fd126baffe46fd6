/*
 * Describes one cloud shelf entry as Moshi reads it from JSON. Each property is bound to its
 * snake_case key through @Json, and @JsonClass asks Moshi to generate the adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * badgeText and badgeColor have no default value, so every construction must supply them; all
 * other properties fall back to zero, an empty string or a null cover.
 */
@JsonClass(generateAdapter = true)
data class CloudShelfModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "fav_time")
    val favTime: Long = 0L,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "book_update")
    val bookUpdate: Long = 0L,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "isGive")
    val isGive: Int = 0,
    @Json(name = "badge_text")
    val badgeText: String,
    @Json(name = "badge_color")
    val badgeColor: String,
    @Json(name = "book_chapters")
    val bookChapters: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "subclass_name")
    val subclassName: String = "",
)

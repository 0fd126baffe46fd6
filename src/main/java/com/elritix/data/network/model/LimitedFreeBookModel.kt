/*
 * Describes a limited-time free book received as JSON, with every field except the nullable cover
 * falling back to a zero or empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * cover is the only parameter without a default, so its adapter gives it no mask bit and passes
 * whatever value was read, null included.
 */
@JsonClass(generateAdapter = true)
class LimitedFreeBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "limit_time") val limitTime: Long = 0L,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_cover") val cover: ImageModel?,
    @Json(name = "subclass_name") val subcategory: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "limit_end_time") val limitEndTime: Long = 0L,
    @Json(name = "book_score") val score: Float = 0f
)

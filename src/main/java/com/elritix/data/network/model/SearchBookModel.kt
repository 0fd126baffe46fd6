/*
 * Holds one book entry from search results, mapped from snake_case JSON keys such as book_name and
 * total_pv.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Every property has a default, so any key may be absent; only bookCover accepts null, and
 * total_pv arrives as a String defaulting to "0".
 */
@JsonClass(generateAdapter = true)
data class SearchBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_label") val label: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "book_words") val bookWords: Int = 0,
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "book_tags") val tags: String = "",
    @Json(name = "book_addon_icon") val bookTag: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "book_cover") val bookCover: ImageModel? = null,
    @Json(name = "book_score") val bookScore: Float = 0f,
    @Json(name = "total_pv") val totalPv: String = "0"
)

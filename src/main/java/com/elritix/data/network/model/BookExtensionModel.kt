/*
 * Maps a JSON object whose keys equal the property names onto twelve properties, each with a
 * default, so a generated adapter can fill in any missing key. userId is the only property whose
 * type accepts an explicit JSON null, yet its default is 0, not null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookExtensionModel(
    @Json(name = "bookId") val bookId: Int = 0,
    @Json(name = "chapterId") val chapterId: Int = 0,
    @Json(name = "chapterPosition") val chapterPosition: Int = 0,
    @Json(name = "indexPosition") val indexPosition: Int = 0,
    @Json(name = "chapterTitle") val chapterTitle: String = "",
    @Json(name = "readTime") val readTime: Long = 0,
    @Json(name = "favorite") val favorite: Boolean = false,
    @Json(name = "autoSubscribe") val autoSubscribe: Boolean = false,
    @Json(name = "userId") val userId: Int? = 0,
    @Json(name = "isGive") val isGive: Boolean = false,
    @Json(name = "badgeText") val badgeText: String = "",
    @Json(name = "badgeColor") val badgeColor: String = "",
)

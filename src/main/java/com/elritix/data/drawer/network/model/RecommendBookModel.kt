/*
 * Carries one recommended book's id, name and cover; each key is required when Moshi reads it.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class RecommendBookModel(
  @Json(name = "book_id") val bookId: Int,
  @Json(name = "book_name") val bookName: String,
  @Json(name = "book_cover") val bookCover: ImageModel
)

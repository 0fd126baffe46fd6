/*
 * Describes one cost record for a book and maps snake_case JSON keys to properties. Every property
 * except bookCover has a default, so the constructor needs only bookCover, which may be null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class CostBookModel constructor(
  @Json(name = "coin") val coin: Int = 0,
  @Json(name = "premium") val premium: Int = 0,
  @Json(name = "cost_num") val costNum: Int = 0,
  @Json(name = "book_id") val bookId: Int = 0,
  @Json(name = "book_name") val bookName: String = "",
  @Json(name = "author_name") val authorName: String = "",
  @Json(name = "is_discount") val isDiscount: Boolean = false,
  @Json(name = "book_cover") val bookCover: ImageModel?,
  @Json(name = "whole_subscribe") val entireSubscription: Boolean = false,
  @Json(name = "cost_time") val costTime: Long = 0,
  @Json(name = "section_id") val section: Int = 0
)

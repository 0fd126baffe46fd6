package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 推荐书籍
 */
@JsonClass(generateAdapter = true)
data class RecommendBookModels(
  @Json(name = "name") val name: String,
  @Json(name = "posType") val posType: Int,
  @Json(name = "pos_id") val posId: Int,
  @Json(name = "title") val title: String,
  @Json(name = "tjNum") val tjNum: Int,
  @Json(name = "deep_link") val deepLink: String,
  @Json(name = "data") val `data`: List<RecommendBookModel>
)

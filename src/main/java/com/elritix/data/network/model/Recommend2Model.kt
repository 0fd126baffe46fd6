/*
 * Holds one recommendation group: a name, a list of RecommendBookModel, a type, a Long limit_time,
 * and pos_id exposed as postId, each with a default for absent keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommend2Model(@Json(name = "name") val name: String = "",
                           @Json(name = "data") val data: List<RecommendBookModel> = listOf(),
                           @Json(name = "type") val type: Int = 0,
                           @Json(name = "limit_time") val limitTime: Long = 0,
                           @Json(name = "pos_id") val postId: Int = 0)

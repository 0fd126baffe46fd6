/*
 * Ranked book list with its type title, where a missing key gives an empty list or an empty
 * string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingBookListModel(
    @Json(name = "list")
    val list: List<RankBookModel> = emptyList(),
    @Json(name = "rank_type_title")
    val rankTypeTitle: String = ""
)

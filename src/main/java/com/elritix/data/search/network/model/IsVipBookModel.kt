/*
 * Moshi data model for a JSON object with a required integer vip_book and a required string
 * value_name.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsVipBookModel(
    @Json(name = "vip_book") val vipBook: Int,
    @Json(name = "value_name") val valueName: String
)

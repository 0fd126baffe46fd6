/*
 * Holds a list of welfare entries and a total count; each defaults when absent from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWelfareModel(
    @Json(name = "list")
    val list: List<UserWelfareDetailModel> = listOf(),
    @Json(name = "total")
    val total: Int = 0
)

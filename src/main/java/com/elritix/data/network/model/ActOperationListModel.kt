/*
 * Wraps the "data" list of operations and the "total" count; absent keys fall back to an empty
 * list and zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActOperationListModel(
    @Json(name = "data") val list: List<ActOperationModel> = emptyList(),
    @Json(name = "total") val total: Int = 0
)

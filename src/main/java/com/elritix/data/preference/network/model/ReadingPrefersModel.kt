/*
 * Data class wrapping a list of PreferModel under the "list" key, defaulting to an empty list.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadingPrefersModel(
    @Json(name = "list")
    val list: List<PreferModel> = emptyList()
)

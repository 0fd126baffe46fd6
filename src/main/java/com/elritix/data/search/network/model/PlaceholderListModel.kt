/*
 * Moshi model holding a list of BookNameModel under key list, empty when absent.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceholderListModel(
    @Json(name = "list") val list: List<BookNameModel> = emptyList()
)

/*
 * Holds the words list from a JSON body; a missing key yields an empty list.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHotModel(
    @Json(name = "words")
    val words: List<String> = listOf()
)

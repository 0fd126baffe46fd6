/*
 * Holds the result of a bookshelf pull: a first-pull flag plus the shelf entries, both defaulted.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookShelfPullDataModel(
        @Json(name = "is_first_pull") val isFirstPull: Boolean = false,
        @Json(name = "list") val data: List<AudioBookShelfModel> = emptyList()
)

/*
 * Holds the three filter option lists read from the book_tags, book_status and book_filter keys,
 * each empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchFilterModel(
    @Json(name = "book_tags") val tags: List<TagItemModel> = emptyList(),
    @Json(name = "book_status") val status: List<StatusItemModel> = emptyList(),
    @Json(name = "book_filter") val sort: List<SortItemModel> = emptyList()
)

/*
 * Carries the four filter option lists decoded from the search JSON under the keys named in each
 * annotation.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent key gives an empty list, but an explicit JSON null makes the adapter throw.
 */
@JsonClass(generateAdapter = true)
class SearchFilterModel(

        @Json(name = "book_tags")
        val tags: List<TagItemModel> = listOf(),

        @Json(name = "book_status")
        val status: List<StatusItemModel> = listOf(),

        @Json(name = "book_filter")
        val sort: List<SortItemModel> = listOf(),

        @Json(name = "is_vip_book")
        val isVipBook: List<IsVipBookModel> = listOf()
)

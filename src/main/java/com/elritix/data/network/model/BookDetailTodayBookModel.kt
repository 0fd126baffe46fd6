/*
 * A book list under "list" and an integer under "pos_id", defaulting to an empty list and zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookDetailTodayBookModel(
    @Json(name = "list")
    val list: List<BookListModel> = emptyList(),
    @Json(name = "pos_id")
    val posId: Int = 0
)

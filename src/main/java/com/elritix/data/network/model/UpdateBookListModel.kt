/*
 * Holds a title and a list of BookModel entries read from JSON by Moshi.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys give an empty title or list, while explicit JSON nulls are rejected.
 */
@JsonClass(generateAdapter = true)
data class UpdateBookListModel(

    @Json(name = "title")
    val title: String = "",

    @Json(name = "list")
    val list: List<BookModel> = emptyList()
)

package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A folder in the shelf sync payload. */
@JsonClass(generateAdapter = true)
internal class BookShelfSyncFolderModel(
    @Json(name = "tid") val tid: String = "",
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "items") val items: MutableList<BookShelfSyncBookModel> = mutableListOf()
) : ShelfItem()

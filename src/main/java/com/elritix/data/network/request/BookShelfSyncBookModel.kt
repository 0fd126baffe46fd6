/*
 * Shelf sync entry, a ShelfItem subtype, with integer tid and top and float order and order_file.
 * All of them default to zero.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookShelfSyncBookModel(
    @Json(name = "tid") val tid: Int = 0,
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    @Json(name = "top") val top: Int = 0
) : ShelfItem()

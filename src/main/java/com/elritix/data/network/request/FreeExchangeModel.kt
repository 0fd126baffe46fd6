/*
 * Three required ints under book_id, event_id and free_type; none has a default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FreeExchangeModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "event_id") val eventId: Int,
    @Json(name = "free_type") val freeType: Int
)

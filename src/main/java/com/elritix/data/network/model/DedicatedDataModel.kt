package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both parts are optional, so a response may carry a book, an event, either one or neither.
 */
@JsonClass(generateAdapter = true)
data class DedicatedDataModel(
    @Json(name = "book") val book: DedicatedBookModel? = null,
    @Json(name = "event") val event: DedicatedEventModel? = null
)

package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults to null when "books" is absent.
 */
@JsonClass(generateAdapter = true)
class HistoryCloudSave(
    @Json(name = "books") val books: Array<String>? = null
)

package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults to null when "books" is absent.
 * Serialized under the JSON key "books"; a missing key leaves the array null.
 */
@JsonClass(generateAdapter = true)
data class HistoryCloudSave(
    @Json(name = "books") val save: Array<String>? = null
)

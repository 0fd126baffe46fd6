/*
 * Reads JSON key dateline into date, together with premium and status, defaulting to zero or an
 * empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelLogItemModel(
    @Json(name = "dateline") val date: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "status") val status: String = ""
)

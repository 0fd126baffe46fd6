/*
 * Holds expired, desc, daily_receive and status values; each missing key defaults to zero or an
 * empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FuelPackageModel(
        @Json(name = "expired") val expired: Int = 0,
        @Json(name = "desc") val desc: String = "",
        @Json(name = "daily_receive") val dailyReceive: Int = 0,
        @Json(name = "status") val status: String = ""
)

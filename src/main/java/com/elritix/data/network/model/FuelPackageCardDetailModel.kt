/*
 * Holds six card fields read from snake_case JSON keys; any missing key falls back to an empty
 * string or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FuelPackageCardDetailModel(
        @Json(name = "product_id") val productId: String = "",
        @Json(name = "currency") val currency: String = "",
        @Json(name = "price_value") val priceValue: Int = 0,
        @Json(name = "coin") val coin: Int = 0,
        @Json(name = "premium") val premium: Int = 0,
        @Json(name = "type") val type: String = ""
)

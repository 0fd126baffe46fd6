/*
 * Holds one JSON entry that pairs a reduction_coin count with a date value; each defaults to 0
 * when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountReductionInfoDetailModel(
    @Json(name = "reduction_coin")
    val reductionCoin: Int = 0,
    @Json(name = "date")
    val date: Int = 0
)

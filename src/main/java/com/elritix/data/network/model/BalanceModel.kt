/*
 * Holds seven integer amounts under snake_case JSON names. Every field defaults to 0, and
 * BalanceModelJsonAdapter falls back on those defaults when a key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BalanceModel(
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "gold_total")
    val goldTotal: Int = 0,
    @Json(name = "gold_remain")
    val goldRemain: Int = 0,
    @Json(name = "cash_total")
    val cashTotal: Int = 0,
    @Json(name = "cash_remain")
    val cashRemain: Int = 0
)

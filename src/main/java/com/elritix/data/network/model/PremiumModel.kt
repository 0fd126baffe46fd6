/*
 * Holds one premium record decoded from JSON, each property bound to a snake_case key. Every
 * property has a zero or empty-string default, so an object can be built when keys are missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates PremiumModelJsonAdapter for this class, so renaming a key or reordering
 * parameters must be mirrored in that adapter.
 */
@JsonClass(generateAdapter = true)
class PremiumModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "premium_coin") val premiumCoin: Int = 0,
    @Json(name = "premium_remain") val premiumRemain: Int = 0,
    @Json(name = "premium_create") val premiumCreate: Long = 0,
    @Json(name = "premium_end") val premiumEnd: Long = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "book_name") val bookName: String = ""
)

/*
 * Holds one purchasable product as decoded from a JSON response by Moshi, pairing each wire key
 * with a Kotlin property. Every property has a default, so a product object with missing keys
 * still decodes. The class only stores values and has no logic of its own.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. A key absent from the JSON takes the constructor
 * default, but an explicit JSON null for any of these non-null properties makes Moshi throw. The
 * currency key fills currencyCode. coin_num and premium_num are strings defaulting to "0", while
 * prize_premium_num and vip_premium_num are Ints.
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "premium") val premium: String = "",
    @Json(name = "priceValue") val priceValue: Int = 0,
    @Json(name = "first") val first: Boolean = false,
    @Json(name = "currency") val currencyCode: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "is_open_vip") val isOpenVip: Boolean = false,
    @Json(name = "vip_premium") val vipPremium: String = "",
    @Json(name = "prize") val prize: String = "",
    @Json(name = "coin_num") val coinNum: String = "0",
    @Json(name = "premium_num") val premiumNum: String = "0",
    @Json(name = "is_activity") val isActivity: Boolean = false,
    @Json(name = "expiry_time") val expiryTime: Long = 0,
    @Json(name = "current_time") val currentTime: Long = 0,
    @Json(name = "is_new_user_event") val isNewUserEvent: Boolean = false,
    @Json(name = "default_selected") val defaultSelected: Boolean = false,
    @Json(name = "prize_premium") val prizePremium: String = "",
    @Json(name = "prize_premium_num") val prizePremiumNum: Int = 0,
    @Json(name = "prize_expire_time") val prizeExpireTime: Long = 0L,
    @Json(name = "vip_premium_num") val vipPremiumNum: Int = 0
)

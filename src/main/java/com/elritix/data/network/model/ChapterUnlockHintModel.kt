/*
 * Holds the chapter unlock prompt parsed from JSON through a Moshi-generated adapter. The discount
 * defaults to 1.0, vipPrice arrives as a string defaulting to "0", and realPrice is read from the
 * plain "price" key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterUnlockHintModel(
    @Json(name = "discount") val discount: Float = 1.0f,
    @Json(name = "discount_relief") val discountText: String = "",//折扣描述
    @Json(name = "read_tips") val readTips: String = "",
    @Json(name = "is_new_book") val isNewBook: Boolean = false,//新书限免
    @Json(name = "original_price") val originalPrice: Int = 0,//原价
    @Json(name = "vip_price") val vipPrice: String = "0",
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,//专属会员价格
    @Json(name = "price") val realPrice: Int = 0,//使用限免或折扣后的扣费
    @Json(name = "buy_vip_tips") val buyVipTips: String = "",
    @Json(name = "cost_type") val type: Int = 0
)

/*
 * Describes a book's subscription and pricing data read from network JSON, with one property per
 * key. Every property has a default (an empty array, zero, false or an empty string), so a key
 * missing from the JSON leaves its default in place. The keys are mapped to names such as
 * realPrice and vipPrice, which differ from the JSON keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
        @Json(name = "chapter_ids")
        val chapterIds: IntArray = intArrayOf(),
        @Json(name = "free_limit_time")
        val freeLimitTime: Long = 0L,
        @Json(name = "discount_time")
        val discountTime: Long = 0L,
        @Json(name = "discount_relief")
        val discountRelief: String = "",
        @Json(name = "whole_subscribe")
        val wholeSubscrpition: Boolean = false,
        @Json(name = "book_vip")
        val bookVip: Int = 0,
        @Json(name = "discount")
        val discount: String = "",
        @Json(name = "whole_original_price")
        val originalPrice: String = "",
        @Json(name = "whole_price")
        val realPrice: String = "",
        @Json(name = "vip_whole_price")
        val vipPrice: String = "",
        @Json(name = "user_vip_expiry")
        val vipExpiry: Int = 0,
        @Json(name = "coin")
        val coin: Int = 0,
        @Json(name = "premium")
        val premium: Int = 0,
        @Json(name = "dedicated_premium")
        val dedicatedPremium: Int = 0
)

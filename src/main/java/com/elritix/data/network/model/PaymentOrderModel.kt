/*
 * Describes one payment order as read from JSON: coin and premium amounts, price, creation and
 * expiry times, status, product, channel and a PayPal link. Each property defaults to zero or an
 * empty string, so absent keys still yield an object. As a data class, it compares by value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentOrderModel(
    @Json(name = "order_coin") val coin: Int = 0,
    @Json(name = "order_premium") val premium: Int = 0,
    @Json(name = "order_fee") val price: Double = 0.0,
    @Json(name = "order_create") val createTime: Long = 0,
    @Json(name = "order_id") val id: String = "",
    @Json(name = "order_status") val status: Int = 0,
    @Json(name = "order_status_desc") val statusDesc: String = "",
    @Json(name = "expiry_time") val expiryTime: Long = 0,
    @Json(name = "product_id") val skuId: String = "",
    @Json(name = "channel_code") val channel: String = "",
    @Json(name = "paypal_url") val paypalUrl: String = ""
)

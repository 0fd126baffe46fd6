/*
 * Groups the channel list, the product list, a review flag and a prize count read from JSON; every
 * property has a default that is used when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentChannelsPayListModel(

    @Json(name = "channel_list") val channels: List<PaymentChannelModel> = emptyList(),

    @Json(name = "charge_list") val products: List<PurchaseProductModel> = emptyList(),

    @Json(name = "is_review") val isReview: Boolean = false,

    @Json(name = "user_prize_number") val userPrizeNumber: Int = 0

)

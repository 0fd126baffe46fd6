/*
 * Holds the channel list read from the "data" key and the is_review flag, each with a default when
 * its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentChannelsModel(

    @Json(name = "data") val channels: List<PaymentChannelModel> = emptyList(),

    @Json(name = "is_review") val isReview: Boolean = false

)

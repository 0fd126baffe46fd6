/*
 * Holds three integers, a description and an expiry time under the keys given by @Json, each
 * defaulting to zero or empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInfoModel(

        @Json(name = "discount")
        val discount: Int = 0,

        @Json(name = "is_bought")
        val bought: Int = 0,

        @Json(name = "is_expiry")
        val expiry: Int = 0,

        @Json(name = "desc")
        val desc: String = "",

        @Json(name = "expiry_time")
        val expiryTime: Long = 0L
)

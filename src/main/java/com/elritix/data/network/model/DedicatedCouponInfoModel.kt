/*
 * Response with an integer code, a nested DedicatedDataModel and desc text, each defaulting when
 * its JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedCouponInfoModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "data") val data: DedicatedDataModel = DedicatedDataModel(),
    @Json(name = "desc") val desc: String = ""
)

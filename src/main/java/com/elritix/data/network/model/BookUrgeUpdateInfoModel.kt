/*
 * Carries two ints from JSON, number and user_urge_update_status, each defaulting to 0 when its
 * key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookUrgeUpdateInfoModel(
    @Json(name = "number")
    val number: Int = 0,
    @Json(name = "user_urge_update_status")
    val userUrgeUpdateStatus: Int = 0
)

/*
 * Pairs an integer code and message with an optional nested event object, mapped by Moshi from the
 * keys code, msg and data.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InviteEventModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "msg")
    val msg: String = "",
    @Json(name = "data")
    val data: InviteEventDataModel? = null
)

/*
 * Device binding reply: "status" maps to isBound, and both fields default when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindDeviceModel(
    @Json(name = "status")
    val isBound: Boolean = false,
    @Json(name = "token")
    val token: String = ""
)

/*
 * Holds a device id, a required timestamp and an auth token; only timestamp lacks a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthUuidModel(
    @Json(name = "device_id") val deviceId: String = "",
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "auth_token") val authToken: String = ""
)

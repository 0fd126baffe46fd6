/*
 * Holds a user and a token, each defaulting when absent from JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthModel(
    @Json(name = "user") val user: UserModel = UserModel(),
    @Json(name = "token") val token: String = ""
)

/*
 * Carries email, password and nickname strings under the same JSON keys, each defaulting to "".
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmailPasswordModel(
    @Json(name = "email") val email: String = "",
    @Json(name = "password") val password: String = "",
    @Json(name = "nickname") val nickname: String = ""
)

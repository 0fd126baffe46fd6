/*
 * Holds an error code and description read from JSON; a missing code defaults to -2.
 */
package com.elritix.common.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel(

    @Json(name = "code")
    val code: Int = -2,

    @Json(name = "desc")
    val desc: String = ""
)

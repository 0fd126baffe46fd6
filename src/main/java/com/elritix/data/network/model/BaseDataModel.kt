/*
 * Wraps a payload of type T with an integer code and a desc string; no field has a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseDataModel<T>(
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val `data`: T,
    @Json(name = "desc")
    val desc: String
)

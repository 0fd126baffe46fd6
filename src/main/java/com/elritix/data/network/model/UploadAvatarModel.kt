/*
 * Wraps a response made of a numeric code, desc text and an optional AvatarDataModel payload.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is not a data class, so it has no equals or copy; data may be JSON null.
 */
@JsonClass(generateAdapter = true)
class UploadAvatarModel(

    @Json(name = "code")
    val code: Int = 0,

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "data")
    val data: AvatarDataModel? = null
)

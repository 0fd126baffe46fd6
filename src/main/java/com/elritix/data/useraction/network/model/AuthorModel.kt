/*
 * Moshi model for an author record, where each field is tied to a snake_case JSON key and defaults
 * to an empty string or zero.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorModel(
    @Json(name = "author_avatar")
    val authorAvatar: String = "",

    @Json(name = "author_name")
    val authorName: String = "",

    @Json(name = "user_id")
    val userId: Int = 0,

    @Json(name = "fans_number")
    val fansNumber: Int = 0,

    @Json(name = "author_home_link")
    val authorHomeLink: String = ""
)

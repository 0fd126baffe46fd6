/*
 * Carries a splash entry read from snake_case keys such as "book_id" and "start_time". Every field
 * has a default, and the two times are Long.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SplashModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "image")
    val image: String = ""
)

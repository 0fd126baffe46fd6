/*
 * Holds one message record parsed from JSON, with each snake_case key bound to a property through
 * @Json. Every property defaults to 0, 0L or an empty string, which lets
 * NewMessageModelJsonAdapter build an instance when keys are missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewMessageModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "status_code")
    val statusCode: String = "",
    @Json(name = "platform")
    val platform: Int = 0,
    @Json(name = "add_time")
    val addTime: Long = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "event_id")
    val eventId: String = "",
    @Json(name = "group_id")
    val groupId: String = ""
)

/*
 * Describes one message entry from JSON: title, content, deep link, image, numeric data type and
 * id, read status, create and end times as Long, an optional nested BookModel and an
 * all_message_id string. Every property has a default value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DLMessageModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "data_type") val dataType: Int = 0,
    @Json(name = "data_id") val dataId: Int = 0,
    @Json(name = "read_status") val readStatus: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "book") val book: BookModel? = null,
    @Json(name = "all_message_id") val allMessageId: String = ""
)

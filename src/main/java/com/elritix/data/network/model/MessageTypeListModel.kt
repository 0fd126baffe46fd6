/*
 * Describes one message category: the JSON keys type, name, show, unread_num and checked map to
 * properties that default to zero, empty or false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageTypeListModel(
    @Json(name = "type")
    val id: Int = 0,
    @Json(name = "name")
    val title: String = "",
    @Json(name = "show")
    val show: Boolean = false,
    @Json(name = "unread_num")
    val unreadNum: Int = 0,
    @Json(name = "checked")
    val platform: Int = 0
)

/*
 * Wraps a message response: a list of message type entries and a list of messages, each empty by
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DLMessageDataModel(
    @Json(name = "type_list") val typeList: List<MessageTypeListModel> = emptyList(),
    @Json(name = "list") val list: List<DLMessageModel> = emptyList()
)

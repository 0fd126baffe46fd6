/*
 * Holds two lists read from the "type_list" and "list" keys, each empty when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDataModel(
    @Json(name = "type_list")
    val typeList: List<MessageTypeListModel> = listOf(),
    @Json(name = "list")
    val list: List<NewMessageModel> = listOf()
)

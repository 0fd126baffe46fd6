/*
 * Holds one operation entry, with each property read from the snake_case key in its Json
 * annotation. Every property has a default, so the adapter generated for this class can build an
 * entry from an object that lacks any key. update_time alone is a Float, and the two rect keys
 * hold float arrays.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActOperationModel(

    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0,
    @Json(name = "end_time") val endTime: Long = 0,
    @Json(name = "update_time") val updateTime: Float = 0.0f,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "pop_type") val popType: Int = 0,
    @Json(name = "pop_relation_id") val popRelationId: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "cancel_rect") val cancelRect: List<Float> = emptyList(),
    @Json(name = "confirm_rect") val confirmRect: List<Float> =emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "event_id") val eventId: String = ""
)

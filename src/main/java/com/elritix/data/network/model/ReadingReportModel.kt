/*
 * Holds a reading report with five JSON-mapped properties, each defaulting when absent; as a plain
 * class, instances compare by identity rather than by content.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadingReportModel(
    @Json(name = "next_time")
    val nextTime: Long = 0L,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "new_remind")
    val newRemind: Boolean = false,
    @Json(name = "finish_ids")
    val finishIds: List<Int> = emptyList()
)

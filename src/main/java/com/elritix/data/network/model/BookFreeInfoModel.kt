/*
 * Holds a status code, two time values and a prompt read from snake_case keys, each with a zero or
 * empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookFreeInfoModel(
    @Json(name = "free_status") val freeStatus: Int = 0,
    @Json(name = "end_time") val endTime: Long = 0,
    @Json(name = "remain_time") val remainTime: Long = 0,
    @Json(name = "prompt") val prompt: String = ""
)

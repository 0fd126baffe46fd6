package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Cash exchange log record.
 */
@JsonClass(generateAdapter = true)

public class ExchangeCashLogModel(
    /**
     * Record ID
     */
    @Json(name = "id")
    val id: Int = 0,
    /**
     * user ID
     */
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "channel")
    val channel: Int = 0,
    /**
     * Cash amount
     */
    @Json(name = "cash")
    val cash: Int = 0,
    @Json(name = "timeline")
    val timeline: Int = 0,
    /**
     * Completion time
     */
    @Json(name = "complete_time")
    val completeTime: Long = 0L,
    /**
     * Status
     */
    @Json(name = "status")
    val status: Int = 0,
    /**
     * Status text
     */
    @Json(name = "status_text")
    val statusText: String = "",
    /**
     * Type text
     */
    @Json(name = "type_text")
    val typeText: String = "",
    /**
     * Channel text
     */
    @Json(name = "channel_text")
    val channelText: String = "",
)

/*
 * Holds one reply: three text fields, a time in seconds and a list of image strings; every
 * property has a default, so any key may be missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedDetailReplyModel(
        @Json(name = "adm_name")
        val admName: String = "",
        @Json(name = "adm_content")
        val admContent: String = "",
        @Json(name = "adm_ctime")
        val admCtime: String = "",
        @Json(name = "adm_timeseconds")
        val replyTimeSeconds: Long = 0L,
        @Json(name = "reply_feed_images")
        val replyImages: List<String> = emptyList()
)

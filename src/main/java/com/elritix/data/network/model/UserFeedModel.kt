/*
 * Holds one feed entry with its JSON keys mapped by @Json names. Every parameter has a default, so
 * decoding fills any missing key with 0, an empty string, an empty list or false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with the generated UserFeedModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UserFeedModel(
    @Json(name = "feed_id")
    val feedId: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "user_nick")
    val userNick: String = "",
    @Json(name = "user_avatar")
    val userAvatar: String = "",
    @Json(name = "feed_content")
    val feedContent: String = "",
    @Json(name = "feed_pubtime")
    val feedPubtime: String = "",
    @Json(name = "feed_timeseconds")
    val feedTimeSeconds: Long = 0,
    @Json(name = "feed_type")
    val feedType: Int = 0,
    @Json(name = "feed_type_content")
    val feedTypeContent: String = "",
    @Json(name = "feed_images")
    val feedImages: List<String> = emptyList(),
    @Json(name = "reply_num")
    val replyNum: Int = 0,
    @Json(name = "has_new_reply")
    val hasNewReply: Boolean = false
)

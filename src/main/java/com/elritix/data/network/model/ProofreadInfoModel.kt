/*
 * Holds nine fields read from snake_case JSON keys; each has a default of zero or an empty string,
 * so an object with any subset of keys decodes, and create_time is kept as a Long.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProofreadInfoModel(
        @Json(name = "create_time") val createTime: Long = 0,
        @Json(name = "id") val id: Int = 0,
        @Json(name = "is_vote") val isVote: Int = 0,
        @Json(name = "proofread_content") val proofreadContent: String = "",
        @Json(name = "status") val status: Int = 0,
        @Json(name = "user_avatar") val userAvatar: String = "",
        @Json(name = "user_id") val userId: Int = 0,
        @Json(name = "user_nick") val userNick: String = "",
        @Json(name = "vote_num") val voteNum: Int = 0
)

/*
 * Describes one comment as it arrives in JSON: author, vote, VIP and timing fields, an optional
 * chapter and book, and the nested replies under "reply", which are CommentModel objects
 * themselves. Each @Json name maps a snake_case key onto a property. Every parameter has a
 * default, so an object missing any key still builds.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with CommentModelJsonAdapter. Because every parameter
 * has a default, Kotlin also emits a synthetic constructor that takes an int mask and a marker,
 * and that adapter calls it when keys are missing.
 */
@JsonClass(generateAdapter = true)
class CommentModel(

    @Json(name = "comment_id")
    val commentId: Int = 0,

    @Json(name = "comment_type")
    val type: Int = 0,

    @Json(name = "comment_target")
    val target: Int = 0,

    @Json(name = "comment_top")
    val top: Int = 0,

    @Json(name = "comment_good")
    val good: Int = 0,

    @Json(name = "parent_id")
    val parentId: Int = 0,

    @Json(name = "user_id")
    val userId: Int = 0,

    @Json(name = "comment_title")
    val commentTitle: String = "",

    @Json(name = "comment_content")
    val commentContent: String = "",

    /**
     * 时间戳
     */
    @Json(name = "comment_timeseconds")
    val commentTimeSeconds: Int = 0,

    @Json(name = "comment_time")
    val commentTime: String = "",

    @Json(name = "comment_sender")
    val sender: Int = 0,

    @Json(name = "vote_num")
    val voteNum: Int = 0,

    @Json(name = "is_vote")
    val isVote: Int = 0,

    @Json(name = "user_nick")
    val userNick: String = "",

    @Json(name = "user_avatar")
    val userAvatar: String = "",

    @Json(name = "is_vip")
    val isVip: Boolean = false,

    @Json(name = "is_author")
    val isAuthor: Boolean = false,

    @Json(name = "discount_vip")
    val discountVip: Boolean = false,

    @Json(name = "chapter")
    val chapter: CommentChapterModel? = null,

    @Json(name = "reply")
    val replay: List<CommentModel>? = emptyList(),

    @Json(name = "books")
    val commentBook: CommentBookModel? = null,

    @Json(name = "user_vip_level")
    val userVipLevel: Int = 0,
    @Json(name = "user_vip_type")
    val userVipType: Int = 0

)

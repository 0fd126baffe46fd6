package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body for posting a comment. target and content are required. The optional Ints default to
 * null and stay out of the output unless the serializer is set to write nulls.
 */
@JsonClass(generateAdapter = true)
class CommentPostModel(

    @Json(name = "comment_target")
    val target: Int,

    /**
     * 评论内容
     */
    @Json(name = "comment_content")
    val content: String,

    @Json(name = "comment_type")
    val type: Int? = null,

    /**
     * 章节ID
     */
    @Json(name = "chapter_id")
    val chapterId: Int? = null,

    /**
     * 正文段落id
     */
    @Json(name = "what_paragraph")
    val paragraph: Int? = null

)

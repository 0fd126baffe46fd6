/*
 * Holds two comment lists read from jx_list and zx_list. Each defaults to empty when its key is
 * absent, and the nullable type also allows null.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentListModel(
    @Json(name = "jx_list")
    val recommendComment: List<CommentModel>? = emptyList(),
    @Json(name = "zx_list")
    val latestComment: List<CommentModel>? = emptyList()
)

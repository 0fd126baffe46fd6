/*
 * Holds one string read from JSON key comment_id, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentDataModel(
    @param:Json(name = "comment_id") val commentId: String = ""
)

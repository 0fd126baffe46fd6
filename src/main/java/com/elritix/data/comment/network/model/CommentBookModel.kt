/*
 * Describes the book attached to a comment as Moshi reads it from JSON, mapping snake_case keys to
 * properties; each property has a default, so any key may be absent.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
class CommentBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "book_words")
    val bookWords: Int = 0,
    @Json(name = "book_cover")
    val cover: ImageModel? = null
)

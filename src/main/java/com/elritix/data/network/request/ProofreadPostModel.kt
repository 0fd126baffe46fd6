/*
 * Request body for sending a proofreading correction, with the book, the chapter, the paragraph
 * index, the erroneous text and the corrected text, each defaulting to zero or empty.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProofreadPostModel(
        @Json(name = "book_id")
        val bookId: Int = 0,
        @Json(name = "chapter_id")
        val chapterId: Int = 0,
        @Json(name = "what_paragraph")
        val indexOfParagraph: Int = 0,
        @Json(name = "chapter_error_content")
        val content: String = "",
        @Json(name = "chapter_content")
        val proofreadContent: String = ""
)

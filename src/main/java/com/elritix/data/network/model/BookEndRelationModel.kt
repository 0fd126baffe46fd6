/*
 * Maps a JSON object with snake_case keys onto eight properties. Each property has a default, so
 * the generated adapter can build an instance even when keys are missing. bookStatus defaults to
 * 1.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookEndRelationModel(
    @Json(name = "relation_book_id") val relationBookId: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_status") val bookStatus: Int = 1,
    @Json(name = "total_pv") val totalPv: String = "",
    @Json(name = "source_total_pv") val sourceTotalPv: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "copywriting") val copyWriting: String = "",
)

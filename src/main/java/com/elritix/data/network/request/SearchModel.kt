/*
 * Request body for a filtered, paged book search, carrying offset, limit, keyword and optional
 * filters such as status, tags, class ids, word count and update.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only offset is non-null. keyword defaults to "" while every other nullable field defaults to
 * null, so an unset keyword is sent as an empty string.
 */
@JsonClass(generateAdapter = true)
class SearchModel(
        @Json(name = "offset")
        val offset: Int = 0,
        @Json(name = "limit")
        val limit: Int? = null,
        @Json(name = "keyword")
        val keyword: String? = "",
        @Json(name = "section")
        val section: Int? = null,
        @Json(name = "status")
        val status: Int? = null,
        @Json(name = "order")
        val order: Int? = null,
        @Json(name = "book_tag")
        val bookTag: String? = null,
        @Json(name = "group_id")
        val groupId: String? = null,
        @Json(name = "class_id")
        val classId: String? = null,
        @Json(name = "subclass_id")
        val subclassId: String? = null,
        @Json(name = "free")
        val free: Int? = null,
        @Json(name = "words")
        val words: Int? = null,
        @Json(name = "update")
        val update: Int? = null
)

/*
 * Carries one record of thirteen values decoded from JSON, each bound by @Json to a snake_case key
 * that differs from its Kotlin property name. Every property has a default, so the class can be
 * built with no arguments, and only cover may be null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * The JSON names here are the same strings that ShelfRecentCollectModelJsonAdapter reads and
 * writes, so changing a key here needs the same change in its options list and in toJson.
 */
@JsonClass(generateAdapter = true)
data class ShelfRecentCollectModel(
        @Json(name = "book_id")
        val id: Int = 0,
        @Json(name = "section_id")
        val sectionId: Int = 0,
        @Json(name = "user_id")
        val userId: Int = 0,
        @Json(name = "book_name")
        val name: String = "",
        @Json(name = "book_tags")
        val tags: String = "",
        @Json(name = "book_status")
        val status: Int = 0,
        @Json(name = "class_name")
        val className: String = "",
        @Json(name = "subclass_name")
        val subclassName: String = "",
        @Json(name = "book_cover")
        val cover: ImageModel? = null,
        @Json(name = "book_score")
        val score: Float = 0f,
        @Json(name = "book_addon_icon")
        val bookTag: String = "",
        @Json(name = "vip_book_label")
        val vipBookLabel: Int = 0,
        @Json(name = "total_pv")
        val totalPv: String = ""
)

/*
 * Holds one chapter's download and pricing entry read from snake_case JSON keys. Every property
 * has a default, so a key missing from the JSON gives zero or an empty string instead of failing;
 * the discount_desc key fills discountReliefZH.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use ChapterDownloadItemModelJsonAdapter for this class
 * instead of reading it by reflection.
 */
@JsonClass(generateAdapter = true)
data class ChapterDownloadItemModel(
    @Json(name = "chapter_num")
    val chapterNum: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "chapter_code_desc")
    val chapterCodeDesc: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "discount")
    val discount: Float = 0f,
    @Json(name = "discount_relief")
    val discountRelief: String = "",//价格原因
    @Json(name = "if_discount_price")
    val ifDiscountPrice: Int = 0,//是否 discount_price
    @Json(name = "origin_price")
    val originPrice: Int = 0,//价格
    @Json(name = "real_price")
    val realPrice: Int = 0, //discount_price
    @Json(name = "discount_desc")
    val discountReliefZH: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0
)

/*
 * Holds a chapter's purchase details parsed from JSON: id, title, content, tips, cost type and
 * price and discount fields. Each property falls back to zero, false or an empty string when its
 * key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated Moshi adapter lookup resolves to ChapterSubscribeInfoModelJsonAdapter; property
 * defaults apply only through that adapter's mask-driven constructor path.
 */
@JsonClass(generateAdapter = true)
class ChapterSubscribeInfoModel(
    @Json(name = "chapter_id") val id: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "chapter_price") val realPrice: Int = 0,
    @Json(name = "chapter_content") val content: String = "",
    @Json(name = "read_tips") val readTips: String = "",
    @Json(name = "cost_type") val type: Int = 0,
    @Json(name = "is_new_book") val isNewBook: Boolean = false,//新书限免
    @Json(name = "original_price") val originPrice: Int = 0,//原价
    @Json(name = "if_discount_price") val discountPrice: Int = 0,//限免价
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,//专属会员价格
    @Json(name = "discount") val discount: Float = 0f,//折扣
    @Json(name = "discount_relief") val discountText: String = "",//折扣描述
)

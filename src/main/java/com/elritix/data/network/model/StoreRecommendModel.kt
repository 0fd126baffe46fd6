/*
 * Describes one recommendation block decoded from JSON with Moshi, where each property takes its
 * value from the JSON key named in its Json annotation. For example, the "title" key fills
 * subtitle and the "bookclass" key fills category. Lists of nested models hold the block's
 * contents.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time. Keys missing from the JSON keep the constructor
 * defaults: empty strings, empty lists and zero numbers. An explicit JSON null for any of these
 * non-null properties makes the generated adapter throw instead.
 */
@JsonClass(generateAdapter = true)
data class StoreRecommendModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "title") val subtitle: String = "",
    @Json(name = "books") val books: List<BookModel> = listOf(),
    @Json(name = "topics") val topics: List<TopicModel> = listOf(),
    @Json(name = "banners") val banners: List<StoreRecommendBannerModel> = listOf(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "limit_time") val limitTime: Long = 0,
    @Json(name = "pos_id") val posId: Int = 0,
    @Json(name = "bookclass") val category: List<StoreCategoryModel> = listOf(),
    @Json(name = "bookclass_new") val categoryNew: List<StoreCategoryNewModel> = listOf(),
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "discount_time") val discountTime: Long = 0L,
    @Json(name = "next_id") val nextId: Int = 0,
    @Json(name = "channels") val channels: List<ChannelModel> = emptyList(),
    @Json(name = "top_tags") val topTags: List<TopTagModel> = emptyList(),
    @Json(name = "navigations") val navigations: List<StoreNavigationModel> = emptyList(),
    @Json(name = "show_type") val showType: String = "",
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "total_num") val totalNum: Int = 0,
    @Json(name = "pos_name") val posName: String = "",
    @Json(name = "book_rank_title_list") val rankTitleList: List<RankTitleModel> = emptyList()
)

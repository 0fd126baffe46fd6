/*
 * Wraps a list of chapter download items with three Int values from the same response. Each
 * property has a default, so missing keys give an empty list or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDownloadListModel(
    @Json(name = "data")
    val data: List<ChapterDownloadItemModel> = emptyList(),
    @Json(name = "whole_subscribe")
    val wholeSubscribe: Int = 0, //是否整本订阅
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0, //是否有专享豆券
    @Json(name = "default_selected_number")
    val defaultSelected: Int  = 0 //章节默认选中按钮数量
)

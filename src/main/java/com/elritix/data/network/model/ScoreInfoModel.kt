package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 用于描述书籍评分信息
 * Each score defaults to 0 when its key is absent from the response.
 */
@JsonClass(generateAdapter = true)
data class ScoreInfoModel(
    @Json(name = "translation_quality") val translationQuality: Int = 0,
    @Json(name = "story_development") val storyDevelopment: Int = 0,
    @Json(name = "story_theme") val storyTheme: Int = 0
)

package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 用于描述书籍评分信息
 */
@JsonClass(generateAdapter = true)
data class ScoreModel(
    @Json(name = "is_score") val isScore: Boolean = false,
    @Json(name = "score_target") val scoreTarget: Int = 0,
    @Json(name = "score_time") val scoreTime: Long = 0,
    @Json(name = "score") val scoreInfo: ScoreInfoModel = ScoreInfoModel()
)

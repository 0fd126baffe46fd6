package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fan ranking list.
 */
@JsonClass(generateAdapter = true)

public data class FanRanksListModel(
    /**
     * Fan reward entries
     */
    @Json(name = "list")
    val `list`: List<BookRewardModel> = emptyList(),
    /**
     * Number of rewards
     */
    @Json(name = "reward_num")
    val rewardNum: Int = 0,
    /**
     * Number of rewards in fuzzy display form
     */
    @Json(name = "fuzzy_reward_num")
    val fuzzyRewardNum: String = "",
)

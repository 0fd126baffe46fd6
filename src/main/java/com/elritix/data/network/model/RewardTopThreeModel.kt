/*
 * Maps the list, reward_num and fuzzy_reward_num keys; any key absent from the JSON takes the
 * default declared here.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardTopThreeModel(
    @Json(name = "list") val list: List<RewardTopThreeItemModel> = emptyList(),
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num") val fuzzyRewardNum: String = ""
)

package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Description 奖品
 *
 */
@JsonClass(generateAdapter = true)
class RewardItemModel(
    @Json(name = "prize_id")
    val prize_id: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "value")
    val value_: Int = 0,
    @Json(name = "coin_name")
    val coin_name: String = "",
    @Json(name = "img")
    val img: String = ""
)

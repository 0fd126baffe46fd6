/*
 * Holds one ranking tab's icons, rank type and group ids and titles, and its selectable entries
 * from JSON key item; every property defaults when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabModel(
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "icon_url_active")
    val iconUrlActive: String = "",
    @Json(name = "item")
    val list: List<RankingSelectModel> = emptyList(),
    @Json(name = "rank_type_id")
    val rankTypeId: Int = 0,
    @Json(name = "rank_type_title")
    val rankTypeTitle: String = "",
    @Json(name = "rank_group_id")
    val rankGroupId: Int = 0,
    @Json(name = "rank_group_title")
    val rankGroupTitle: String = ""
)

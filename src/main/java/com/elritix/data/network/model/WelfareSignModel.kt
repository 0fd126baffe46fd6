/*
 * Describes a JSON object with a list of WelfareSignListModel entries and four strings, mapped by
 * their @Json names; absent keys fall back to emptyList() or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignModel(
    @Json(name = "list")
    val welfareSignList: List<WelfareSignListModel> = emptyList(),
    @Json(name = "background_url")
    val bgCover: String = "",
    @Json(name = "today_premium")
    val todayPremium: String = "",
    @Json(name = "tomorrow_premium")
    val tomorrowPremium: String = "",
    @Json(name = "today_date")
    val todayDate: String = ""
)

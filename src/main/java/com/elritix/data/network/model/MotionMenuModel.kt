/*
 * Holds one menu entry read from JSON, with each property mapped to a snake_case key and set to an
 * empty string or zero when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MotionMenuModel(
    @Json(name = "deep_link")
    val deepLink: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "position")
    val position: String = "",
    @Json(name = "show_type")
    val showType: Int = 0,
    @Json(name = "show_value")
    val showValue: String = "",
    @Json(name = "show_color")
    val showColor: String = ""
)

/*
 * Holds a title, icon and subscript string, each read from the JSON key of the same name and empty
 * by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirstBuyModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "subscript") val subscript: String = ""
)

/*
 * Holds one store navigation entry: five strings, each bound to a JSON key by @Json and left empty
 * when the key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreNavigationModel(

    @Json(name = "title")
    val title: String = "",

    @Json(name = "url")
    val url: String = "",

    @Json(name = "icon")
    val icon: String = "",

    @Json(name = "app_link")
    val appLink: String = "",

    @Json(name = "action")
    val action: String = ""
)

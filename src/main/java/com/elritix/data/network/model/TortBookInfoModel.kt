/*
 * Holds the title, intro, type and url strings parsed from JSON, each defaulting to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi decodes this class through the generated TortBookInfoModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class TortBookInfoModel(

    @Json(name = "title")
    val title: String = "",

    @Json(name = "intro")
    val intro: String = "",

    @Json(name = "type")
    val type: String = "",

    @Json(name = "url")
    val url: String = ""
)

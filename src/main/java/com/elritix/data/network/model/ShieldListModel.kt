/*
 * Wraps the shield_list array, with each element decoded as a ShieldChapterListModel; it defaults
 * to an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShieldListModel(
        @Json(name = "shield_list")
        val shieldList: List<ShieldChapterListModel> = emptyList()
)

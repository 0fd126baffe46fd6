package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the shelf sync request.
 *
 * Holds top-level scalars plus a [list] of shelf entries (each a [ShelfItem]).
 */
@JsonClass(generateAdapter = true)
internal class BookShelfSyncListModel(
    @Json(name = "is_first_push") val isFirstPush: Boolean = false,
    @Json(name = "hidden") val hidden: Int = 0,
    @Json(name = "mode") val mode: Int = 0,
    @Json(name = "list") val list: List<ShelfItem> = emptyList(),
    @Json(name = "section") val section: String? = null
)

/*
 * Holds ActQuickModel entries by string key, read from the JSON "list" key, and defaults to an
 * empty insertion-ordered map.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickMapModel(
    @Json(name = "list") val collection: MutableMap<String, ActQuickModel> = java.util.LinkedHashMap()
)

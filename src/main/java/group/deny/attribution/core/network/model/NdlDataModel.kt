/*
 * Holds one three-field record; ndpid and deepLink default to empty strings, relationStatus has no
 * default.
 */
package group.deny.attribution.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NdlDataModel(
    @Json(name = "ndpid") val ndpid: String = "",
    @Json(name = "relation_status") val relationStatus: Int,
    @Json(name = "deep_link") val deepLink: String = "",
)

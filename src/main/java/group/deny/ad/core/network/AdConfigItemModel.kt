/*
 * Moshi model of one ad config item; every property has a default, so absent keys become an empty
 * string, zero, or type 1.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdConfigItemModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "display")
    val display: Int = 0,
    @Json(name = "refresh_time")
    val refreshTime: Long = 0,
    @Json(name = "ad_id")
    val adId: String = "",
    @Json(name = "type")
    val type: Int = 1
)

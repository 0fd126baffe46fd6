/*
 * Update time and ad config items read from JSON, defaulting to zero and an empty list.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "ads")
    val ads: List<AdConfigItemModel> = emptyList()
)

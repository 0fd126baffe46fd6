/*
 * Wraps the single required NdlDataModel found under the JSON key data.
 */
package group.deny.attribution.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NdlDataRespModel(
    @Json(name = "data") val data: NdlDataModel,
)

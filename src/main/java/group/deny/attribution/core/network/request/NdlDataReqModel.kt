package group.deny.attribution.core.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Description 请求数据
 */
@JsonClass(generateAdapter = true)
data class NdlDataReqModel(
    @Json(name = "ndpid") val ndpid: String?,
    @Json(name = "device_type") val deviceType: String,
    @Json(name = "screen_width") val screenWidth: Int,
    @Json(name = "screen_height") val screenHeight: Int,
    @Json(name = "lang") val lang: String,
    @Json(name = "build_type") val buildType: String,
)

/*
 * Holds a keyed map of AdConfigModel entries plus an update time. toConfig copies each entry field
 * by field into an AdConfig under the same key and wraps the result in an AdConfigMap.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nc.AdConfig
import nc.AdConfigMap

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "list")
    val ads: MutableMap<String, AdConfigModel> = mutableMapOf()
) {
    fun toConfig(): AdConfigMap {
        // mapValues builds a new map and toMutableMap copies it again, so the returned map shares
        // no storage with ads. The ninth argument is always 0L rather than a value from the entry,
        // and sortIndex is passed by position last.
        val mutableMapOf = ads.mapValues { (_, adConfig) ->
            AdConfig(
                placement = adConfig.advertisId,
                platform = adConfig.platform,
                advertisPage = adConfig.advertisPage,
                advertisPageTitle = adConfig.advertisPageTitle,
                advertisDesc = adConfig.advertisDesc,
                reward = adConfig.reward,
                showNum = adConfig.showNum,
                loopTime = adConfig.loopTime,
                0L,
                originShowNum = adConfig.originShowNum,
                versionId = adConfig.versionId,
                pageId = adConfig.pageId,
                showBookNum = adConfig.showBookNum,
                advertisType = adConfig.advertisType,
                nextAdIntervalTime = adConfig.nextAdIntervalTime,
                loopUnit = adConfig.loopUnit,
                loopNum = adConfig.loopNum,
                adConfig.sortIndex
            )
        }.toMutableMap()
        return AdConfigMap(mutableMapOf)
    }
}

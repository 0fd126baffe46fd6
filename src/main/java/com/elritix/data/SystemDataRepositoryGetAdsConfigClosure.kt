/*
 * Returns the ads config from the local cache at once and may start a background refresh. A
 * missing or unparsable entry falls back to a default model. When the cached entry is stale or has
 * updateTime 0, a network fetch rewrites the JSON and its time, then invalidates the RxStore entry
 * for key.
 */
package com.elritix.data

import app.model.AdConfigItem
import app.model.AdsConfig
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter

internal class SystemDataRepositoryGetAdsConfigClosure(
    private val outer: SystemDataRepository,
    private val key: String
) : () -> AdsConfig {
    override fun invoke(): AdsConfig {
        val cache = outer.dataSource.cache
        val (time, config) = cache.run {
            val json = getString("config.ads", "")
            if (json.isBlank()) {
                // A blank cache yields time 0, so 0 plus the interval is below the current time
                // and a fetch starts.
                0L to AdsConfigModel()
            } else {
                getLong("config.ads:time") to
                        (AdsConfigModelJsonAdapter(client.serializer).fromJson(json) ?: AdsConfigModel())
            }
        }

        // Refresh the cached config when it is stale or empty.
        if (time + outer.versionCheckIntervalMillis < System.currentTimeMillis() || config.updateTime == 0L) {
            // Both subscribe callbacks are empty, so errors are dropped. This call still returns
            // the old value.
            outer.dataSource.network.api.getAdsConfig().doOnSuccess { model ->
                cache.putString(
                    "config.ads",
                    AdsConfigModelJsonAdapter(cache.client.serializer).toJson(model)
                )
                // Like the other closures, putLong takes the value before the key.
                cache.putLong(System.currentTimeMillis(), "config.ads:time")
                RxStore.invalidate(key)
            }.subscribe({ }, { })
        }

        return AdsConfig(
            updateTime = config.updateTime,
            ads = config.ads.map {
                AdConfigItem(
                    id = it.id,
                    display = it.display == 1,
                    refreshTime = it.refreshTime,
                    adId = it.adId.trim(),
                    type = it.type
                )
            }
        )
    }
}

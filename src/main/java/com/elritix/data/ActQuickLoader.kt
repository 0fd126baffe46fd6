/*
 * Loads the act quick map for the current user and language from a cached JSON string. When the
 * cached copy is older than the repository's cacheTtl, it starts a background network refresh, and
 * only then filters entries to those whose time window contains the current time. The JSON and its
 * save time are stored under keys built from language and user id. The refresh rewrites both keys
 * and invalidates the "act_quick" store. The value returned is always the copy read before any
 * refresh, never the new response.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter
import app.model.ActQuick
import app.model.ActQuickMap

class ActQuickLoader constructor(
        private val repository: BenefitsDataRepository
) : () -> ActQuickMap {
    override fun invoke(): ActQuickMap {

        // find cache
        val (time, response) = repository.dataSource.run {
            val userId = getUserId()
            cache.run {
                val language = getLanguage()
                getString("$language:act_quick$userId", "").let {
                    if (it.isBlank()) {
                        // A blank cached string means nothing is stored yet, so time 0 makes the
                        // TTL check below always start a refresh.
                        return@let 0L to ActQuickMapModel()
                    }

                    val time = getLong("$language:act_quick_time$userId")

                    // If the parse gives null, an empty model is used instead.
                    val response = ActQuickMapModelJsonAdapter(client.serializer)
                            .fromJson(it)
                            ?: ActQuickMapModel()

                    return@let time to response
                }
            }
        }

        // With cacheTtl 1800000, data saved at time T is refreshed once the clock passes T +
        // 1800000 ms. The refresh runs without blocking, and its errors are dropped by the empty
        // error handler.
        if (time + repository.cacheTtl < System.currentTimeMillis()) {
            // refresh cache
            repository.dataSource.network.service.getActQuick()
                    .doOnSuccess {
                        repository.dataSource.run {
                            val now = System.currentTimeMillis()
                            val userId = getUserId()
                            cache.run {
                                val language = getLanguage()
                                val json = ActQuickMapModelJsonAdapter(client.serializer).toJson(it)

                                // The timestamp is written under the same language and user key
                                // pattern as the JSON, so the TTL check reads a matching pair.
                                putLong(now, "$language:act_quick_time$userId")

                                putString("$language:act_quick$userId", json)
                            }
                        }

                        // Invalidating the "act_quick" key lets RxStore streams on that key reload
                        // the new cache.
                        RxStore.invalidate("act_quick")
                    }
                    .subscribe({ }, { })
        }

        // startTime and endTime are in seconds, so they are scaled to milliseconds. An entry stays
        // only when start < now < end, with both bounds exclusive. For example, startTime 100 and
        // endTime 200 are kept only for now between 100000 and 200000 ms.
        return response
                .copy(collection = response.collection.filterValues { it.startTime * 1000L < System.currentTimeMillis() && it.endTime * 1000L > System.currentTimeMillis() }.toMutableMap())
                .run {
                    ActQuickMap(
                            collection = collection.mapValues {
                                with(it.value) {
                                    ActQuick(
                                            id = id,
                                            title = title,
                                            desc = desc,
                                            image = image,
                                            action = action,
                                            startTime = startTime,
                                            endTime = endTime
                                    )
                                }
                            }.toMutableMap()
                    )
                }
    }
}

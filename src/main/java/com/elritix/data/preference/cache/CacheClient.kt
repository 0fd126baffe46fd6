/*
 * Cache client built on the base cache client from an Android context, holding a lazily built
 * Moshi instance.
 */
package com.elritix.data.preference.cache

import android.content.Context
import com.squareup.moshi.Moshi

class CacheClient(
    context: Context
) : com.elritix.data.cache.BaseCacheClient(context) {

    private val serializer by lazy {
        Moshi.Builder()
            .build()
    }
}

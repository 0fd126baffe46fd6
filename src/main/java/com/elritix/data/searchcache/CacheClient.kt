/*
 * Adds a Moshi JSON serializer to the base cache client.
 */
package com.elritix.data.searchcache

import android.content.Context
import com.elritix.data.cache.BaseCacheClient
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : BaseCacheClient(context) {
    /**
     * Built once, on first access, from a default builder with no custom adapters added.
     */
    val serializer: Moshi by lazy {
        val moshi = Moshi.Builder()
        moshi.build()
    }
}

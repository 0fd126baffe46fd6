/*
 * Cache client built on BaseCacheClient from an Android Context, holding a plain Moshi instance
 * that is created only on first access.
 */
package com.elritix.data.drawer.cache

import android.content.Context
import com.elritix.data.cache.BaseCacheClient
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : BaseCacheClient(context) {
    private val serializer by lazy {
        Moshi.Builder().let {
            it.build()
        }
    }
}

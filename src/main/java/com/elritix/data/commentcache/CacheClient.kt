/*
 * Cache client that exposes a Moshi instance with no added adapters, built only on the first
 * access to serializer.
 */
package com.elritix.data.commentcache

import android.content.Context
import com.elritix.data.cache.BaseCacheClient
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : BaseCacheClient(context) {

    val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }

}

package com.elritix.data.searchcache

import android.content.Context
import android.support.v4.media.a_2
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : a_2(context) {
    /**
     * The Moshi instance is built on first use and then reused for every later call.
     */
    val serializer: Moshi by lazy {
        val moshi = Moshi.Builder()
        moshi.build()
    }
}

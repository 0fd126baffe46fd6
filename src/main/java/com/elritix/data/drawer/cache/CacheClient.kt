package com.elritix.data.drawer.cache

import android.content.Context
import android.support.v4.media.a_2
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : a_2(context) {
    /**
     * The Moshi instance is built on first use, not when the client is created.
     */
    private val serializer by lazy {
        Moshi.Builder().let {
            it.build()
        }
    }
}

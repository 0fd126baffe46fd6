package com.elritix.data.commentcache

import android.content.Context
import android.support.v4.media.a_2
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : a_2(context) {

    /**
     * Built on first access and then reused for every later call.
     */
    val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }

}

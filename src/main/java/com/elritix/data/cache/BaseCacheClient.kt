package com.elritix.data.cache

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Base of the cache clients: the key-value store (MMKV) is opened under the app's files dir
 * before a client is used.
 */
open class BaseCacheClient(context: Context) {
    init {
        MMKV.initialize(context)
    }
}

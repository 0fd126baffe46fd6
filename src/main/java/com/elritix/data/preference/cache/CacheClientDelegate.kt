package com.elritix.data.preference.cache

import androidx.appcompat.app.y_2

/**
 * Passes the same client to the base type and keeps it for its own use.
 */
class CacheClientDelegate(private val cacheClient: CacheClient) :
    y_2(cacheClient)

/*
 * Passes its CacheClient on to PreferenceLocalSource, which it extends.
 */
package com.elritix.data.preference.cache

class CacheClientDelegate(private val cacheClient: CacheClient) :
    PreferenceLocalSource(cacheClient)

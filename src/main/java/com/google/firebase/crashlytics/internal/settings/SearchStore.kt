package com.google.firebase.crashlytics.internal.settings

import android.content.Context
import api.SearchApi
import app.cache.search.SearchCache
import com.elritix.common.network.NetworkConfig
import com.elritix.data.searchcache.CacheClient
import local.SearchLocalSource
import preference.UserPreferences
import remote.SearchRemoteSource
import storage.DatabaseHolder

/**
 * The app's own store for search (placed in this package by the shrinker), as RepositoryProvider
 * builds it: [a] the section the searches are sent for, [b] the search API on the app's network
 * config, [c] the search history database, [store] the hot-word cache. [commentStore] is the
 * remote source under the name the hot-word refresh reads.
 */
class SearchStore(context: Context, networkConfig: NetworkConfig) {
    val store = SearchCache(CacheClient(context))
    val a = UserPreferences(store)
    val b = SearchRemoteSource(networkConfig.create(SearchApi::class.java))
    val c = SearchLocalSource(DatabaseHolder(context))
    val commentStore get() = b
}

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
 * builds it: [preferences] the section the searches are sent for, [remoteSource] the search API
 * on the app's network config, [localSource] the search history database, [store] the hot-word
 * cache. [commentStore] is the remote source under the name the hot-word refresh reads.
 */
class SearchStore(context: Context, networkConfig: NetworkConfig) {
    val store = SearchCache(CacheClient(context))
    val preferences = UserPreferences(store)
    val remoteSource = SearchRemoteSource(networkConfig.create(SearchApi::class.java))
    val localSource = SearchLocalSource(DatabaseHolder(context))
    val commentStore get() = remoteSource
}

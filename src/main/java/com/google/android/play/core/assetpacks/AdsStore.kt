package com.google.android.play.core.assetpacks

import android.content.Context
import api.AdsApi
import com.elritix.common.network.NetworkConfig
import group.deny.ad.core.database.AdsDatabase
import group.deny.ad.core.database.LocalProvider

/**
 * The app's own store for ads (placed in this package by the shrinker), built like CoreStore: the
 * ads API on the app's network config and the ads database. [adsRefreshId] is the signed-in user's
 * id as RepositoryProvider hands it on; the callback runs when an ad reward arrives.
 */
class AdsStore(context: Context, networkConfig: NetworkConfig) {
    val api: AdsApi = networkConfig.create(AdsApi::class.java)
    internal val local = LocalProvider(AdsDatabase(context))
    var callback: (() -> Unit)? = null
        private set
    var adsRefreshId = 0

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /** The current user's id, 0 for none. */
    fun userId(): Int = adsRefreshId
}

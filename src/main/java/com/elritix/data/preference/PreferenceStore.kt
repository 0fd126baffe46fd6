package com.elritix.data.preference

import android.content.Context
import com.elritix.data.useraction.UserActionLocalSource
import com.elritix.common.network.NetworkConfig
import com.elritix.data.preference.cache.CacheClient
import com.elritix.data.preference.cache.CacheClientDelegate
import remote.ActivityCenterViewModel
import dorlavio.DorlaVio

class PreferenceStore(context: Context, networkConfig: NetworkConfig, type: Int) {
    val remoteSource: ActivityCenterViewModel
    /**
     * A CacheClientDelegate unless type is 1, when it wraps DorlaVio. Callers cast it, so the
     * cast must match the type passed in.
     */
    val objs: Any

    // type 1 builds the user action store, any other value the preference store.
    init {
        if (type != 1) {
            this.remoteSource = ActivityCenterViewModel(networkConfig, 1)
            this.objs = CacheClientDelegate(CacheClient(context))
        } else {
            this.remoteSource = ActivityCenterViewModel(networkConfig, 3)
            this.objs = UserActionLocalSource(DorlaVio(context))
        }
    }

    /** [remoteSource] and [objs] as the repositories name them: the remote and the local source. */
    val remote get() = remoteSource
    val local get() = objs
}

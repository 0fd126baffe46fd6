/*
 * Reads the cached VIP owner under a key built from syncVersion, such as "vip_detail_info:user:42"
 * for version 42, and maps it; a cache miss gives null.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import app.mapper.mapUserVipOwner
import app.model.UserVipOwner

internal class CoreStoreListenVipInfoVipInfoClosure(private val u: CoreStore) : Function0<UserVipOwner?> {
    override fun invoke() = u.cache.getUserVipOwner("vip_detail_info:user:" + u.syncVersion)?.mapUserVipOwner()
}

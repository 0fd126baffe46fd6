/*
 * Looks up the current user's cached VIP owner record under a key built from the user id and maps
 * it to the app model; returns null when the lookup gives null.
 */
package com.elritix.data

import app.mapper.mapUserVipOwner
import app.model.UserVipOwner

internal class UserDataRepositoryGetUserVIPDetailInfoClosure(private val repository: UserDataRepository) :
    () -> UserVipOwner?
{
    override fun invoke(): UserVipOwner? {
        val userId = repository.store.getUserId()
        val key = "vip_detail_info:user:$userId"
        val vipOwnerModel = repository.store.cache.getUserVipOwner(key)
        return vipOwnerModel?.mapUserVipOwner()
    }
}

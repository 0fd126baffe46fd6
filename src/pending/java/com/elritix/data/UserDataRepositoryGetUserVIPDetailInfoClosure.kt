package com.elritix.data

import mapper.mapUserVipOwner
import model.UserVipOwner

internal class UserDataRepositoryGetUserVIPDetailInfoClosure(private val repository: UserDataRepository) :
    () -> UserVipOwner?
{
    /**
     * Reads cached VIP detail for the current user only; null when nothing is cached.
     */
    override fun invoke(): UserVipOwner? {
        val userId = repository.store.currentUserId()
        // Keyed per user, so switching accounts never returns another user's entry.
        val key = "vip_detail_info:user:$userId"
        val vipOwnerModel = repository.store.cache.getVipOwner(key)
        return vipOwnerModel?.mapUserVipOwner()
    }
}

/*
 * Writes the received VIP owner model straight to the repository's database through updateVipInfo
 * and returns nothing.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel

class UserDataRepositoryGetUserAdsInfoClosure(private val repository: UserDataRepository) : (UserVipOwnerModel) -> Unit {
    override fun invoke(userVipOwnerModel: UserVipOwnerModel) {
        repository.store.database.updateVipInfo(userVipOwnerModel)
    }
}

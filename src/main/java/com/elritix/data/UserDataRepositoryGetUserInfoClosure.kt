/*
 * Saves a fetched user profile as the current user in the repository's database, copying the
 * network model into a UserEntity.
 */
package com.elritix.data

import app.book.UserEntity as User
import com.elritix.data.network.model.UserModel

class UserDataRepositoryGetUserInfoClosure(private val repository: UserDataRepository) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // Several fields are renamed on the way: userId becomes uid, signIn becomes checkedIn,
        // userVipExpiry becomes vipExpiredTime, and the fields prefixed with user drop that
        // prefix, as userCoin becomes coin.
        repository.store.database.updateCurrentUser(
            User(
                uid = userModel.userId,
                nick = userModel.nick,
                avatar = userModel.avatar,
                mobile = userModel.mobile,
                email = userModel.email,
                emailVerify = userModel.userEmailVerify,
                regTime = userModel.userRegTime,
                vipLevel = userModel.userVipLevel,
                vipTime = userModel.userVipTime,
                vipExpiredTime = userModel.userVipExpiry,
                coin = userModel.userCoin,
                premium = userModel.userPremium,
                dedicatedPremium = userModel.dedicatedPremium,
                checkedIn = userModel.signIn,
                vipState = userModel.vipState,
                followAuthorNumber = userModel.followAuthorNumber,
                userIdentity = userModel.userIdentity
            )
        )
    }
}

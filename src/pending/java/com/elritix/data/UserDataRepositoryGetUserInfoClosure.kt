package com.elritix.data

import app.book.User
import com.elritix.data.network.model.UserModel

/**
 * Replaces the stored current user with the fetched profile; it returns nothing and is for its
 * side effect only.
 */
class UserDataRepositoryGetUserInfoClosure(private val repository: UserDataRepository) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // Every field, including coins and VIP state, is overwritten from the payload.
        repository.store.localProvider.updateCurrentUser(
            User(
                userId = userModel.userId,
                userNick = userModel.userNick,
                userAvatar = userModel.userAvatar,
                userMobile = userModel.userMobile,
                userEmail = userModel.userEmail,
                userEmailVerify = userModel.userEmailVerify,
                userRegTime = userModel.userRegTime,
                userVipLevel = userModel.userVipLevel,
                userVipTime = userModel.userVipTime,
                userVipExpiry = userModel.userVipExpiry,
                userCoin = userModel.userCoin,
                userPremium = userModel.userPremium,
                dedicatedPremium = userModel.dedicatedPremium,
                signIn = userModel.signIn,
                vipState = userModel.vipState,
                followAuthorNumber = userModel.followAuthorNumber,
                userIdentity = userModel.userIdentity
            )
        )
    }
}

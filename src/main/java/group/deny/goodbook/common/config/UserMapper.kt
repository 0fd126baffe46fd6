package group.deny.goodbook.common.config

import app.book.UserEntity
import app.model.User
import com.elritix.data.network.model.AuthModel

/** The stored user row as the app's user model; an email counts as verified when the flag is 1. */
fun UserEntity.toUser() = User(
    id = uid,
    nick = nick,
    avatar = avatar,
    mobile = mobile,
    email = email,
    vipLevel = vipLevel,
    regTime = regTime,
    coin = coin,
    vipTime = vipTime,
    vipExpiry = vipExpiredTime,
    premium = premium,
    dedicatedPremium = dedicatedPremium,
    lastLoginType = lastLoginType,
    emailVerify = emailVerify == 1,
    checkIn = checkedIn,
    followAuthorNumber = followAuthorNumber,
    vipState = vipState,
    userIdentity = userIdentity,
)

/**
 * The signed-in account as the stored user row: the session token and how it signed in
 * ([loginType]), stamped with the sign-in time in seconds so that it is the newest logged-in row.
 */
fun AuthModel.toUserRecord(loginType: Int) = with(user) {
    UserEntity(
        uid = userId,
        nick = nick,
        avatar = avatar,
        mobile = mobile,
        email = email,
        emailVerify = userEmailVerify,
        regTime = userRegTime,
        vipLevel = userVipLevel,
        vipTime = userVipTime,
        vipExpiredTime = userVipExpiry,
        coin = userCoin,
        premium = userPremium,
        dedicatedPremium = dedicatedPremium,
        checkedIn = signIn,
        vipState = vipState,
        lastLoginType = loginType,
        token = token,
        lastLoginTime = System.currentTimeMillis() / 1000,
        followAuthorNumber = followAuthorNumber,
        userIdentity = userIdentity,
    )
}

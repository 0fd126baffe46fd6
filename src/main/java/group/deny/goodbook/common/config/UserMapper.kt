package group.deny.goodbook.common.config

import app.book.UserEntity
import app.model.User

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

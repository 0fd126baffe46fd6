/*
 * Maps one stored user to UserInfo through DimenUtils.toUserInfo, the same call the history list
 * mapper uses.
 */
package com.elritix.data

import app.book.User
import group.deny.goodbook.common.config.DimenUtils
import app.model.UserInfo

internal object UserDataRepositoryRxUserClosure : (User) -> UserInfo {
    override fun invoke(it: User): UserInfo = DimenUtils.toUserInfo(it)
}

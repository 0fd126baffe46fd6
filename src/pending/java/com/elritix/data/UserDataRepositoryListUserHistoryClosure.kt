/*
 * Maps stored users to UserInfo one by one with DimenUtils.toUserInfo, keeping the list's order
 * and length.
 */
package com.elritix.data

import app.book.User
import group.deny.goodbook.common.config.DimenUtils
import app.model.UserInfo

internal object UserDataRepositoryListUserHistoryClosure : (List<User>) -> List<UserInfo> {
    override fun invoke(it: List<User>): List<UserInfo> = it.map(DimenUtils::toUserInfo)
}

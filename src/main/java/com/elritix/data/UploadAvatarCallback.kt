/*
 * After an avatar upload, stores the returned avatar URL on the current database user and commits
 * the change.
 */
package com.elritix.data

import com.elritix.data.network.model.UploadAvatarModel

internal class UploadAvatarCallback(private val repository: UserDataRepository) :
    (UploadAvatarModel) -> Unit {
    override fun invoke(model: UploadAvatarModel) {
        repository.store.database.databaseHolder.database.apply {
            val avatar = model.data?.avatarUrl
            // A missing data block or URL, or no current user, leaves the database untouched.
            if (avatar != null) {
                val userDao = stateMachine()
                val user = userDao.current()
                if (user != null) {
                    user.avatar = avatar
                    userDao.commit(user)
                }
            }
        }
    }
}

package com.elritix.data

import functions.RxAction

class NickUpdateTask(val repository: UserDataRepository, val nick: String) :
    RxAction {
    override fun run() {
        repository.dataSource.database.apply {
            val userDao = holder.appDatabase.userDao()
            val user = userDao.getCurrentUser()
            // With no stored current user, the new nick is dropped rather than saved.
            if (user != null) {
                user.nick = nick
                userDao.update(user)
            }
        }
    }
}

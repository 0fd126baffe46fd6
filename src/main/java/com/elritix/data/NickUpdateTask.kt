/*
 * RxJava Action that sets the current database user's nick and commits it. When there is no
 * current user, nothing is written.
 */
package com.elritix.data

import io.reactivex.functions.Action

class NickUpdateTask(val repository: UserDataRepository, val nick: String) :
    Action {
    override fun run() {
        repository.store.database.databaseHolder.database.apply {
            val userDao = stateMachine()
            val user = userDao.current()
            if (user != null) {
                user.nick = nick
                userDao.commit(user)
            }
        }
    }
}

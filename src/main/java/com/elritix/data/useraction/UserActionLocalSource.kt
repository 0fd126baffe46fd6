package com.elritix.data.useraction

import dorlavio.DorlaVio
import entity.UserActionDialogTimeEntity

/**
 * The local source of the user-action store: [database] holds the popup show-time database,
 * [saveShowTime] records a popup's show time; a time of 0 (what the show-time read writes first,
 * so that its query has a row) keeps one already stored.
 */
class UserActionLocalSource(val database: DorlaVio) {
    fun saveShowTime(id: Int, showTime: Int) {
        val entity = UserActionDialogTimeEntity(id, showTime)
        if (showTime == 0) database.appDatabase.userActionDao().addPageShowTime(entity) else database.appDatabase.userActionDao().savePageShowTime(entity)
    }
}

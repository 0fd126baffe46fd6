package androidx.work.impl

import dorlavio.DorlaVio
import entity.UserActionDialogTimeEntity

/**
 * The app's own local source of the user-action store (no WorkManager class), under the name
 * its callers use: [a] holds the popup show-time database, [m] records a popup's show time; a
 * time of 0 (what the show-time read writes first, so that its query has a row) keeps one already stored.
 */
class c_2(val a: DorlaVio) {
    fun m(id: Int, showTime: Int) {
        val entity = UserActionDialogTimeEntity(id, showTime)
        if (showTime == 0) a.appDatabase.userActionDao().addPageShowTime(entity) else a.appDatabase.userActionDao().savePageShowTime(entity)
    }
}

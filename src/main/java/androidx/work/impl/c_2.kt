package androidx.work.impl

import dorlavio.DorlaVio
import entity.UserActionDialogTimeEntity

/**
 * The app's own local source of the user-action store (no WorkManager class), under the name
 * its callers use: [a] holds the popup show-time database, [m] records a popup's show time.
 */
class c_2(val a: DorlaVio) {
    fun m(id: Int, showTime: Int) {
        a.appDatabase.userActionDao().savePageShowTime(UserActionDialogTimeEntity(id, showTime))
    }
}

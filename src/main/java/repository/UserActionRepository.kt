package repository

import domain.UserActionPageShowTime
import io.reactivex.Flowable
import io.reactivex.Single
import jc.ActionDialogItem

/**
 * The popups of a page and their show records, as UserActionDialogDataRepository serves them.
 */
interface UserActionRepository {
    fun getUserActionDialogPageData(popPosition: String): Single<MutableMap<String, ActionDialogItem>>

    fun getUserActionDialogPageShowTime(id: Int): Flowable<UserActionPageShowTime>

    fun saveUserActionDialogPageShowTime(id: Int)
}

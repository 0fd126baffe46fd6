/*
 * Implements UserActionRepository by fetching user action dialog data from a remote API and
 * keeping per-id show times in a local Room DAO. Each remote call builds a UserActionApi from the
 * remote client, wraps the call in ExceptionTransform.transform, then converts every action with
 * mapToDomain into mutable maps. The show-time methods reach the DAO and saveShowTime through
 * preferenceStore.local, which must be a UserActionLocalSource or the cast throws. Times are
 * stored as whole seconds since the epoch in an Int.
 */
package com.elritix.data.useraction

import app.api.useraction.UserActionApi
import app.useraction.mapper.mapToDomain
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.network.NetworkConfig
import com.elritix.data.preference.PreferenceStore
import domain.UserActionPageShowTime
import io.reactivex.schedulers.Schedulers
import jc.ActionDialogData
import jc.ActionDialogGroup
import repository.UserActionRepository

class UserActionDialogDataRepository(
    val preferenceStore: PreferenceStore,
) : UserActionRepository {
    /**
     * Keys of the response map are kept unchanged, each value is converted with mapToDomain, and
     * the result is built into a new mutable map.
     */
    override fun getUserActionDialogPageData(popPosition: String) =
        ExceptionTransform.transform(
            (preferenceStore.remote.client as NetworkConfig).create(UserActionApi::class.java)
                .getUserActionDialogPageData(popPosition)
        ).map { actions ->
            actions.mapValues {
                it.value.mapToDomain()
            }.toMutableMap()
        }

    /**
     * When a subscriber arrives, saveShowTime(id, 0) is called before the stored row for id is
     * mapped to UserActionPageShowTime, and the subscription runs on the IO scheduler.
     */
    override fun getUserActionDialogPageShowTime(id: Int) =
        (preferenceStore.local as UserActionLocalSource).database.appDatabase.userActionDao()
            .getPageShowTime(id)
            .doOnSubscribe {
                (preferenceStore.local as UserActionLocalSource).saveShowTime(id, 0)
            }
            .map {
                UserActionPageShowTime(it.showTime, it.id)
            }
            .subscribeOn(Schedulers.io())

    /**
     * The clock in milliseconds is divided down to seconds, so 1,700,000,000,123 ms is stored as
     * 1,700,000,000.
     */
    override fun saveUserActionDialogPageShowTime(id: Int) {
        (preferenceStore.local as UserActionLocalSource)
            .saveShowTime(id, (System.currentTimeMillis() / 1000).toInt())
    }

    // 2592000 seconds are 30 days.
    fun clearUserActionDialogPageShowTime(all: Boolean) {
        // If all is false, the cutoff is now minus 30 days; for example, 1,700,000,000 s gives
        // 1,697,408,000, which is passed to deletePageShowTimeBefore.
        if (all)
            (preferenceStore.local as UserActionLocalSource).database.appDatabase.userActionDao().deleteAllPageShowTime()
        else
            (preferenceStore.local as UserActionLocalSource).database.appDatabase.userActionDao()
                .deletePageShowTimeBefore((System.currentTimeMillis() / 1000 - 2592000).toInt())
    }

    /**
     * The response is rebuilt as ActionDialogData: expireTime is kept, each pop group keeps its
     * runtime, and each action inside the group is converted with mapToDomain.
     */
    fun getUserActionDialogData() =
        ExceptionTransform.transform(
            (preferenceStore.remote.client as NetworkConfig).create(UserActionApi::class.java)
                .getUserActionDialogData()
        ).map {
            ActionDialogData(it.expireTime, it.pops.mapValues { (_, map) ->
                ActionDialogGroup(map.runtime, map.actions.mapValues {
                    it.value.mapToDomain()
                }.toMutableMap())
            }.toMutableMap())
        }
}

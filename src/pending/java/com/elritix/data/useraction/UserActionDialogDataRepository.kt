package com.elritix.data.useraction

import androidx.concurrent.futures.b_2
import androidx.work.impl.c_2
import api.UserActionApi
import com.elritix.common.network.NetworkConfig
import com.elritix.data.preference.PreferenceStore
import domain.ActionDialogData
import domain.ActionDialogGroup
import domain.UserActionPageShowTime
import io.reactivex.schedulers.Schedulers
import mapper.mapToDomain
import repository.UserActionRepository
import storage.DatabaseHolder

class UserActionDialogDataRepository(
    val preferenceStore: PreferenceStore,
) : UserActionRepository {
    /**
     * Each popup entry is mapped to its domain form while keeping its key, so a caller can look up
     * the same keys the server sent.
     */
    override fun getUserActionDialogPageData(popPosition: String) =
        b_2.f(
            (preferenceStore.remote.client as NetworkConfig).create(UserActionApi::class.java)
                .getUserActionDialogPageData(popPosition)
        ).map { actions ->
            actions.mapValues {
                it.value.mapToDomain()
            }.toMutableMap()
        }

    /**
     * Subscribing first writes a zero show time for this id through the local store, and only then
     * reads the stored row on the io scheduler.
     */
    override fun getUserActionDialogPageShowTime(id: Int) =
        ((preferenceStore.local as c_2).a as DatabaseHolder).database.userActionDao()
            .getPageShowTime(id)
            .doOnSubscribe {
                (preferenceStore.local as c_2).m(id, 0)
            }
            .map {
                UserActionPageShowTime(it.pageShowTime, it.createTime)
            }
            .subscribeOn(Schedulers.io())

    /**
     * The show time is stored as epoch seconds cut to Int, which stays in range until the year
     * 2038.
     */
    override fun saveUserActionDialogPageShowTime(id: Int) {
        (preferenceStore.local as c_2)
            .m(id, (System.currentTimeMillis() / 1000).toInt())
    }

    // 2592000 seconds are 30 days.
    fun clearUserActionDialogPageShowTime(all: Boolean) {
        // When all is false, only rows whose show time is older than 30 days are deleted, e.g.
        // with now at 1700000000 the cutoff is 1697408000.
        if (all)
            ((preferenceStore.local as c_2).a as DatabaseHolder).database.userActionDao().deleteAllPageShowTime()
        else
            ((preferenceStore.local as c_2).a as DatabaseHolder).database.userActionDao()
                .deletePageShowTimeBefore((System.currentTimeMillis() / 1000 - 2592000).toInt())
    }

    fun getUserActionDialogData() =
        b_2.f(
            (preferenceStore.remote.client as NetworkConfig).create(UserActionApi::class.java)
                .getUserActionDialogData()
        ).map {
            // The response is rebuilt level by level, keeping the keys of both the group map and
            // each group's action map.
            ActionDialogData(it.id, it.pops.mapValues { (_, map) ->
                ActionDialogGroup(map.id, map.actions.mapValues {
                    it.value.mapToDomain()
                }.toMutableMap())
            }.toMutableMap())
        }
}

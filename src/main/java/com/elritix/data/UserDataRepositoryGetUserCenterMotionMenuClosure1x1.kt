/*
 * Caches a fetched motion-menu list by first recording the current time under motion_menu_time,
 * then storing the whole list as JSON under motion_menu.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel

class UserDataRepositoryGetUserCenterMotionMenuClosure1x1(private val repository: UserDataRepository) : (List<MotionMenuModel>) -> Unit {
    override fun invoke(motionMenuModel: List<MotionMenuModel>) {
        val cacheStore = repository.store.cache
        cacheStore.putLong(System.currentTimeMillis(), "motion_menu_time")
        // Types.newParameterizedType supplies the full List<MotionMenuModel> type, so the
        // serializer's adapter can write the generic list as JSON.
        cacheStore.putString(
            "motion_menu",
            cacheStore.client.serializer.adapter<List<MotionMenuModel>>(
                Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
            ).toJson(motionMenuModel)
        )
    }
}

package com.elritix.data

import app.mapper.mapMotionMenu
import app.model.MotionMenu
import com.elritix.data.network.model.MotionMenuModel
import app.reactive.ApiSingle
import io.reactivex.SingleSource as ApiSingleSource

class UserDataRepositoryGetUserCenterMotionMenuClosure1x3(
    private val motionMenus: List<MotionMenuModel>?,
    private val refreshNow: Boolean
) : (Throwable) -> ApiSingleSource<out List<MotionMenu>> {
    // On failure, falls back to the cached menus unless a refresh was forced
    override fun invoke(throwable: Throwable): ApiSingleSource<out List<MotionMenu>> {
        // A forced refresh, or no cached menus, passes the original error through.
        return if (motionMenus.isNullOrEmpty() || refreshNow) {
            ApiSingle.error(throwable)
        } else {
            // Cached menus are returned as a successful result instead of the error.
            ApiSingle.just(motionMenus.map { it.mapMotionMenu() })
        }
    }
}

/*
 * Serves as an error handler for a menu request, choosing between passing the failure on and
 * serving menu models captured beforehand.
 */
package com.elritix.data

import app.mapper.mapMotionMenu
import app.model.MotionMenu
import com.elritix.data.network.model.MotionMenuModel
import io.reactivex.Single
import io.reactivex.SingleSource

class UserDataRepositoryGetUserCenterMotionMenuClosure1x3(
    private val motionMenus: List<MotionMenuModel>?,
    private val refreshNow: Boolean
) : (Throwable) -> SingleSource<out List<MotionMenu>> {
    // On failure, falls back to the cached menus unless a refresh was forced
    override fun invoke(throwable: Throwable): SingleSource<out List<MotionMenu>> {
        // A null or empty list counts as no cache, so the original throwable passes through;
        // refreshNow set to true also passes it through even when menus are held.
        return if (motionMenus.isNullOrEmpty() || refreshNow) {
            Single.error(throwable)
        } else {
            Single.just(motionMenus.map { it.mapMotionMenu() })
        }
    }
}

/*
 * Maps each motion-menu network model to a MotionMenu, keeping order and count; an empty input
 * gives an empty output.
 */
package com.elritix.data

import app.mapper.mapMotionMenu
import app.model.MotionMenu
import com.elritix.data.network.model.MotionMenuModel

object UserDataRepositoryGetUserCenterMotionMenuClosure1x2 : (List<MotionMenuModel>) -> List<MotionMenu> {
    override fun invoke(motionMenuModels: List<MotionMenuModel>): List<MotionMenu> {
        return motionMenuModels.map { it.mapMotionMenu() }
    }
}

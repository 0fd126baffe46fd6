/*
 * Splits the motion menus into an upper list and a lower list by their position value. Each
 * non-empty list goes to its own adapter and makes its view visible. A view whose list is empty is
 * hidden.
 */
package app.framework.common.ui.mine

import androidx.core.view.isVisible
import app.model.MotionMenu

internal class MineFragmentEnsureSubscribeMotionMenuSubscribeClosure(
    private val notNull: MineFragment,
) : (List<MotionMenu>) -> Unit {
    override fun invoke(motions: List<MotionMenu>) {
        val captions1 = ArrayList<MotionMenu>()
        val captions2 = ArrayList<MotionMenu>()
        // Menus marked "up" go to the upper list, all others to the lower one
        for (menu in motions) {
            // The match is exact, so any other value, such as "Up", puts the menu in the lower
            // list.
            if (menu.position == "up") {
                captions2.add(menu)
            } else {
                captions1.add(menu)
            }
        }
        if (captions2.isNotEmpty()) {
            notNull.mBinding.motionMenuUp.isVisible = true
            notNull.motionMenuUpAdapter.setNewData(captions2)
        } else {
            notNull.mBinding.motionMenuUp.isVisible = false
        }
        if (captions1.isNotEmpty()) {
            notNull.mBinding.motionMenuDown.isVisible = true
            notNull.motionMenuDownAdapter.setNewData(captions1)
        } else {
            notNull.mBinding.motionMenuDown.isVisible = false
        }
    }
}

/*
 * Handles the share tap by giving a new MineShareClickAction to checkLogin with source "mine".
 */
package app.framework.common.ui.mine

import app.framework.common.checkLogin

internal class MineFragmentEnsureListenerMShareClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        notNull.checkLogin(
            source = "mine",
            action = MineShareClickAction(notNull)
        )
    }
}

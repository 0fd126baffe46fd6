/*
 * Handles the header tap by giving a MineHeaderClickAction to checkUserOfficial, not checkLogin,
 * with source "mine".
 */
package app.framework.common.ui.mine

import app.framework.common.checkUserOfficial

internal class MineFragmentEnsureListenerMHeaderViewClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        notNull.checkUserOfficial(
            source = "mine",
            action = MineHeaderClickAction(notNull)
        )
    }
}

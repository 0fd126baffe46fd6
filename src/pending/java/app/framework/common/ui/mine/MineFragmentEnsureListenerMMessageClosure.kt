/*
 * Handles the message tap by giving a new MineMessageClickAction to checkLogin with source "mine".
 */
package app.framework.common.ui.mine

import app.framework.common.checkLogin

internal class MineFragmentEnsureListenerMMessageClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        notNull.checkLogin(
            source = "mine",
            action = MineMessageClickAction(notNull)
        )
    }
}

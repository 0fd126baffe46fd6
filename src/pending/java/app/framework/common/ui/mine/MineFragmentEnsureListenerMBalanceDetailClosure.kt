/*
 * Handles the balance-detail tap by giving a new
 * MineFragmentEnsureListenerMBalanceDetailClosure1x1 to checkLogin with source "mine".
 */
package app.framework.common.ui.mine

import app.framework.common.checkLogin

internal class MineFragmentEnsureListenerMBalanceDetailClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        notNull.checkLogin(
            source = "mine",
            action = MineFragmentEnsureListenerMBalanceDetailClosure1x1(notNull)
        )
    }
}

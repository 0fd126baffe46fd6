/*
 * Handles the recharge tap by giving a new MineRechargeClickAction to checkLogin with source
 * "mine".
 */
package app.framework.common.ui.mine

import app.framework.common.checkLogin

internal class MineFragmentEnsureListenerMRechargeClosure(private val notNull: MineFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        notNull.checkLogin(
            source = "mine",
            action = MineRechargeClickAction(notNull)
        )
    }
}

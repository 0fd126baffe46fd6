/*
 * Handles the coin tap by giving a new MineCoinClickAction to checkLogin with source "mine",
 * rather than opening the wallet directly.
 */
package app.framework.common.ui.mine

import app.framework.common.checkLogin

internal class MineFragmentEnsureListenerMClickCoinClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        notNull.checkLogin(
            source = "mine", action = MineCoinClickAction(notNull)
        )
    }
}

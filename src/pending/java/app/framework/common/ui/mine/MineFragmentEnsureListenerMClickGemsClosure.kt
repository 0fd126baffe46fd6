/*
 * Handles the gems tap by giving a MineGemsClickAction to checkLogin with source "mine", instead
 * of acting at once.
 */
package app.framework.common.ui.mine

import app.framework.common.checkLogin

internal class MineFragmentEnsureListenerMClickGemsClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        notNull.checkLogin(
            source = "mine",
            action = MineGemsClickAction(notNull)
        )
    }
}

/*
 * Asks the account center view model for share info and logs the tap with logRate under "mine"; no
 * screen is opened here.
 */
package app.framework.common.ui.mine

import group.deny.app.analytics.AnalyticsTracker

internal class MineShareClickAction(private val notNull: MineFragment) : () -> Unit {
    override fun invoke() {
        val accountCenterViewModel = notNull.accountCenterViewModel
        accountCenterViewModel.requestShareInfo()
        AnalyticsTracker.logRate("mine")
    }
}

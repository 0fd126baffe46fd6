/*
 * Forwards each emitted user's check-in status to the controller.
 */
package app.framework.common.ui.rewards

import app.model.User as UserInfo

internal class RewardsFragmentEnsureSubscribeUserClosure(
    private val fragment: RewardsFragment,
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        fragment.controller.updateCheckStatus(userInfo.checkIn)
    }
}

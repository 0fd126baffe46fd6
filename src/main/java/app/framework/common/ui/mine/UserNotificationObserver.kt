/*
 * Applies badge flags to the MineFragment header and menu. Each section changes only its own view,
 * and a null section leaves that view as it was.
 */
package app.framework.common.ui.mine

import androidx.core.view.isVisible
import app.model.UserBadge

class UserNotificationObserver(private val fragment: MineFragment) : (UserBadge) -> Unit {
  override fun invoke(t: UserBadge) {
    t.userPremium?.let {
      fragment.mBinding.header.vouchersTips.isVisible = it.show
    }
    t.feedback?.let {
      fragment.mBinding.helpCenterText.isVisible = it.show
    }
    t.taskDaily?.let {
      // pendingRefresh only ever turns on here; a false flag keeps an earlier true.
      fragment.pendingRefresh = it.show || fragment.pendingRefresh
      // The dot also shows while resumed is false; UserObserver sets resumed from the check-in
      // state.
      fragment.mBinding.earnRewardsRedDot.isVisible = it.show || !fragment.resumed
    }
    t.eventCenter?.let {
      fragment.mBinding.activeCenterRedDot.isVisible = it.show
    }
    t.message?.let {
      fragment.mBinding.messageText.isVisible = it.show
      if (it.show) {
        // An unread count of 150 shows "99+" and 42 shows "42"; when show is false the old text
        // stays but is hidden.
        fragment.mBinding.messageText.text =
          if (it.unreadNum > 99) {
            "99+"
          } else {
            it.unreadNum.toString()
          }
      }
    }
  }
}

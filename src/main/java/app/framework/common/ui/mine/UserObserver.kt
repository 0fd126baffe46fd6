/*
 * Fills the MineFragment header from a User when the account is logged in. It loads the avatar
 * through Glide with a default image and sets the nickname or welcome text, the coin, gem and
 * voucher counts, and the id. It also stores the check-in state in fragment.resumed, which
 * UserNotificationObserver shares, and uses it to choose the earn-rewards dot and icon.
 */
package app.framework.common.ui.mine

import androidx.core.view.isVisible
import app.model.User
import com.bumptech.glide.Glide
import com.cozyread.app.R
import com.bumptech.glide.request.RequestOptions

class UserObserver(private val fragment: MineFragment) : (User) -> Unit {
  override fun invoke(t: User) {
    // When the user is not logged in nothing is updated, so earlier values stay on screen.
    if (fragment.accountCenterViewModel.isLogined) {
      val options = RequestOptions.placeholderOf(R.drawable.ic_user_default)
          .error(R.drawable.ic_user_default)
      Glide.with(fragment).load(t.avatar)
          .apply(options)
          .into(fragment.mBinding.header.avatar)

      fragment.mBinding.header.nickText.text =
        if (t.id > 0 && t.userIdentity == 2) {
          t.nick
        } else {
          fragment.getString(R.string.mine_welcome)
        }
      fragment.mBinding.header.coinsValue.text = t.coin.toString()
      fragment.mBinding.header.gemsValue.text = t.premium.toString()
      fragment.mBinding.header.vouchersValue.text = t.dedicatedPremium.toString()
      fragment.mBinding.header.idText.text =
        fragment.getString(R.string.mine_user_id).format(t.id)
      t.checkIn.let { isCheckIn ->
        fragment.resumed = isCheckIn
        // The dot shows if the user has not checked in yet, or if a badge has already set
        // pendingRefresh.
        fragment.mBinding.earnRewardsRedDot.isVisible = !isCheckIn || fragment.pendingRefresh
        fragment.mBinding.earnRewardsIcon.setImageResource(
          if (isCheckIn) R.drawable.ic_mine_earn_rewards_unsign
          else R.drawable.ic_mine_earn_rewards
        )
      }
    }
  }
}

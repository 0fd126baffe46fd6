/*
 * Fills the subscribe dialog's binding from the presenter data and the given user's balances, and
 * does nothing when the presenter is null. Type 4 sets up a whole-book unlock; other types set up
 * a chapter unlock with auto-unlock and bulk options. When the balances cannot cover the real
 * price, a recharge offer built from the payment helper replaces the actions. Without a helper,
 * the unlock button becomes a get-coins button instead. The unlock button tag is set to false in
 * that case, and to true when the balance suffices and there is no helper.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.LinearLayout
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import app.model.User as UserInfo

internal class SubscribeDialogEnsureSubscribeDisposableClosure(
    private val subscribeDialog: SubscribeDialog
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val subscribeInfo = subscribeDialog.presenter
        if (subscribeInfo != null) subscribeDialog.mBinding.run {
            chapterTitle.text = subscribeInfo.title
            chapterDesc.text = subscribeInfo.content
            subscribeDedicatedContainer.visibility =
                if (subscribeInfo.dedicatedPremium > 0) View.VISIBLE else View.GONE
            if (subscribeInfo.dedicatedPremium > 0) {
                dedicatedAvailable.text = subscribeDialog.context.getString(
                    R.string.subscribe_dedicated_available, subscribeInfo.dedicatedPremium.toString()
                )
            }
            coinValue.text = userInfo.coin.toString()
            voucherValue.text = userInfo.premium.toString()
            gemsValue.text = subscribeInfo.dedicatedPremium.toString()
            val params = (unlockButton.layoutParams as LinearLayout.LayoutParams)
            // Type 4 hides the auto-unlock and bulk options and gives the button a 50dp bottom
            // margin; other types show them with no bottom margin.
            if (subscribeInfo.type == 4) {
                subscribeAutoUnlock.visibility = View.GONE
                subscribeButtonUnlockBulk.visibility = View.GONE
                unlockButton.setText(R.string.subscribe_button_unlock_book)
                params.setMargins(
                    DimenUtils.dp(48), 0, DimenUtils.dp(48), DimenUtils.dp(50)
                )
            } else {
                subscribeAutoUnlock.visibility = View.VISIBLE
                subscribeButtonUnlockBulk.visibility = View.VISIBLE
                unlockButton.setText(R.string.subscribe_button_unlock_chapter)
                params.setMargins(
                    DimenUtils.dp(48), 0, DimenUtils.dp(48), DimenUtils.dp(0)
                )
            }
            discountPrice.text = subscribeInfo.realPrice.toString()
            // For example, coin 10, premium 5 and dedicated 3 sum to 18, so a realPrice of 20
            // takes the recharge branch and a realPrice of 18 does not.
            if (userInfo.premium + userInfo.coin + subscribeInfo.dedicatedPremium < subscribeInfo.realPrice) {
                subscribeDialog.paymentHelper?.let { paymentProduct ->
                    subscribeRechargeGroup.visibility = View.VISIBLE
                    subscribeActionGroup.visibility = View.GONE

                    // The label is "GET " plus the product name, with "+premium" added only when
                    // premium is not blank; for example, name 100 and premium 20 give "GET
                    // 100+20".
                    val builder = StringBuilder("GET ").apply {
                        append(paymentProduct.product.name)
                        val premium = paymentProduct.product.premium
                        if (premium.isNotBlank()) {
                            append("+")
                            append(premium)
                        }
                    }
                    rechargeCoin.text = builder.toString()
                    rechargePrice.setText(paymentProduct.sku?.formattedPrice)
                }
                // With no helper, no recharge offer is shown. Auto and bulk unlock are hidden
                // again, the bottom margin goes back to 50dp and the button becomes get-coins with
                // a false tag.
                if (subscribeDialog.paymentHelper == null) {
                    subscribeRechargeGroup.visibility = View.GONE
                    subscribeActionGroup.visibility = View.VISIBLE
                    subscribeAutoUnlock.visibility = View.GONE
                    subscribeButtonUnlockBulk.visibility = View.GONE
                    params.setMargins(
                        DimenUtils.dp(48), 0, DimenUtils.dp(48), DimenUtils.dp(50)
                    )
                    unlockButton.setText(R.string.subscribe_button_get_coins)
                    unlockButton.tag = false
                }
            } else {
                subscribeRechargeGroup.visibility = View.GONE
                subscribeActionGroup.visibility = View.VISIBLE
                if (subscribeDialog.paymentHelper == null) {
                    unlockButton.tag = true
                }
            }
        }
    }
}

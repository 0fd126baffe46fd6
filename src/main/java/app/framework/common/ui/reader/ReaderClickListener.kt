/*
 * Routes clicks by kind to three owners. Kind 0 is the bulk-unlock button of a
 * BatchSubscribeFragment, kind 1 is the justify switch of ReaderSettingView, and any other kind is
 * the unlock button of SubscribeDialog (imported here as ReaderPurchaseController). The bulk path
 * compares the user's spendable total with the discounted price, then either buys chapters through
 * the view model or opens the payment screen. The dialog path either confirms the auto-unlock
 * choice and closes, or forwards the selected product. Every path ends by reporting the click to
 * Sensors Data.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.SubscribeDialog as ReaderPurchaseController
import android.view.View
import androidx.core.os.bundleOf
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.BulkUnlockBinding
import group.deny.app.analytics.AnalyticsTracker

class ReaderClickListener(owner: Any, kind: Int) : View.OnClickListener {

    private val owner: Any = owner
    private val kind = kind

    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                owner as BatchSubscribeFragment
                val detailInfo = owner.detailInfo
                if (detailInfo != null) {
                    val user = RepositoryProvider.getUserInfo()
                    // With no user info nothing is bought, but the click is still tracked before
                    // the early return.
                    if (user == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    // The spendable total adds coin, premium and the book's dedicated premium. For
                    // example, 30 + 20 + 10 = 60 covers a discount price of 60, so the purchase
                    // branch runs.
                    val total = user.coin + user.premium + detailInfo.dedicatedPremium
                    val balance = detailInfo.discountPrice
                    when {
                        total >= balance -> {
                            //可以购买
                            (owner.binding!! as BulkUnlockBinding).loading.visibility = View.VISIBLE

                            val viewModel = owner.viewModel
                            // A null id list becomes empty. subList(0, chapterCount) throws unless
                            // at least detailInfo.count ids are available; the first chapterCount
                            // ids are the ones bought.
                            val ids = viewModel.availableIds.value ?: emptyList()
                            val chapterCount = detailInfo.count
                            val chapterIds = ids.subList(0, chapterCount).toIntArray()
                            // On completion, ChapterSubscribeCompleteAction runs with the bought
                            // ids; errors go to SubscribeChaptersErrorHandler. The subscription is
                            // kept in the view model's disposables.
                            val disposable = viewModel.subscribeRepository.downloadBooks(viewModel.bookId, chapterIds)
                                    .doOnComplete(ChapterSubscribeCompleteAction(viewModel, chapterIds))
                                    .doOnError(SubscribeChaptersErrorHandler(viewModel))
                                    .subscribe()
                            viewModel.disposables.add(disposable)

                            // 只上报 10/50/100 章的批量解锁，其余记为 -1
                            val type = when (chapterCount) {
                                10 -> 10
                                50 -> 50
                                100 -> 100
                                else -> -1
                            }
                            // The same bucketed type is logged to both mFbLogger and mAnalytics.
                            AnalyticsTracker.mFbLogger.logEvent("unlock_bulk", bundleOf("count" to type))
                            AnalyticsTracker.mAnalytics.logUnlockBulk(type)
                        }
                        else -> {
                            //去充值
                            val intent = PayActivity.createIntent(owner.requireContext(), true,
                                    owner.bookId.toString(), "reader")
                            // When the balance is too low, PayActivity opens for this book with
                            // source "reader", and a view_pay event is logged at position
                            // "unlock".
                            owner.startActivity(intent)
                            AnalyticsTracker.apply {
                                mFbLogger.logEvent("view_pay", bundleOf("position" to "unlock"))
                                mAnalytics.logViewPay("unlock")
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                owner as ReaderSettingView
                // This passes the switch's current checked state. Nothing happens if no setting
                // listener is set.
                owner.settingListener?.onJustifyChanged(owner.justifySwitch.isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                owner as ReaderPurchaseController
                // A missing or non-Boolean tag counts as true, so the button confirms the unlock
                // choice unless its tag is exactly false.
                if (owner.mBinding.unlockButton.tag as? Boolean ?: true) {
                    val listener = owner.listener
                    if (listener != null) {
                        // The second argument is true only when the presenter's type is 4; a null
                        // presenter gives false.
                        listener.onStateChanged(owner.mBinding.autoUnlockCheckBox.isChecked,
                                owner.presenter?.type == 4)
                    }
                    owner.dismiss()
                } else {
                    // A null sourceTag is reported as the content id "0".
                    val sku = owner.sourceTag ?: "0"
                    AnalyticsTracker.mFbLogger.logEvent("fb_mobile_add_to_cart", bundleOf("fb_content_type" to "product",
                            "fb_content_id" to sku,
                            "fb_currency" to "USD"))

                    // This forwards the payment helper's product, or null when there is no helper.
                    owner.listener?.onItemSelected(owner.paymentHelper?.product)
                }
                // The unlock_book event is logged on both branches, with the checkbox state sent
                // as the string "true" or "false".
                val checked = owner.mBinding.autoUnlockCheckBox.isChecked
                AnalyticsTracker.mFbLogger.logEvent("unlock_book", bundleOf("auto" to if (checked) "true" else "false"))
                AnalyticsTracker.mAnalytics.logUnlockBook(checked)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

}

/*
 * Handles three click actions chosen by type, each casting data to a different class. Type 0
 * scrolls the catalog list back to the top. Type 1 lowers the font progress by one step. Any other
 * type starts a purchase from the subscribe dialog.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.SubscribeDialog as ReaderPurchaseController
import android.view.View
import app.framework.common.ui.payment.PayActivity
import group.deny.app.analytics.AnalyticsTracker as PayTracker

class ReaderClickListener3(private val data: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                data as ReaderFragment
                // Only scrolls when the list is not already at its first row; the scroll takes 200
                // ms.
                if (data.mBinding.catalogList.firstVisiblePosition > 0) {
                    data.mBinding.catalogList.smoothScrollToPositionFromTop(0, 0, 200)
                }
            }
            1 -> {
                data as ReaderSettingView
                // Lowers by one but never below 1, for example 3 becomes 2, while 1 or 0 becomes
                // 1.
                data.fontProgress.setProgress(if (data.fontProgress.getProgress() > 1) {
                    data.fontProgress.getProgress() - 1
                } else {
                    1
                })
            }
            else -> {
                data as ReaderPurchaseController
                val item = data.expressProduct
                // With an express product, the listener buys it by id and the cart is logged as
                // "express". A missing chapter id is logged as "0".
                if (item != null) {
                    PayTracker.logCartAddBook(data.chapterId ?: "0")
                    data.listener?.onExpressPurchase(item.id)
                    PayTracker.logCartAddType("express")
                }
                // Checks expressProduct again; when there is none, it opens the payment screen
                // with the chapter id and "reader" as its source, logged as "recharge".
                if (data.expressProduct == null) {
                    PayTracker.logCartAddBook(data.chapterId ?: "0")
                    data.context.startActivity(PayActivity.PayIntentFactory.createIntent(data.context, true, data.chapterId, "reader"))
                    PayTracker.logCartAddType("recharge")
                }
            }
        }
    }
}

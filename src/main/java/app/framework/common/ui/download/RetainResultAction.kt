/*
 * Runs when the payment dialog opened by the unlock closure is dismissed, and may follow it with a
 * retain offer. It folds the payment result into the shared retain view model and takes the
 * pending action. When that action carries retain charge info, it builds a RetainDialog with
 * prices converted from cents and attaches a DownloadRetainCallback.
 */
package app.framework.common.ui.download

import app.framework.common.ui.payment.dialog.RetainDialog
import util.formatPriceByCent

internal class RetainResultAction(private val fragment: ChapterDownloadFragment) : (Boolean) -> Unit {
    override fun invoke(succeed: Boolean) {
        // retainable stays true only while every dismissal succeeds; after one false result it
        // remains false.
        fragment.retainViewModel.value.retainable = fragment.retainViewModel.value.retainable && succeed
        // When there is no pending action, or the action has no retain charge info, no dialog
        // appears.
        fragment.retainViewModel.value.consumeAction()?.run {
            retainChargeInfo?.let { retainInfo ->
                val title = title
                val textNext = content
                this@RetainResultAction.fragment.run {
                    // Both prices are divided by 100f before formatting, so a priceValue of 499 is
                    // passed as 4.99 together with its currency code.
                    RetainDialog.Factory.create(
                        retainInfo.coinNum.toString(),
                        retainInfo.premiumNum.toString(),
                        retainInfo.badgeText,
                        formatPriceByCent(
                            cent = retainInfo.priceValue / 100f,
                            currencyCode = retainInfo.currencyCode
                        ),
                        formatPriceByCent(
                            cent = retainInfo.originalPrice / 100f,
                            currencyCode = retainInfo.currencyCode
                        ),
                        retainInfo.id,
                        title,
                        textNext,
                        retainInfo.productId,
                        retainInfo.retainId.toString()
                    ).apply {
                        // The callback receives the fragment, this dialog and the retain info that
                        // the dialog was built from.
                        listener = DownloadRetainCallback(this@RetainResultAction.fragment, this, retainInfo)
                        show(this@RetainResultAction.fragment.childFragmentManager, "retainDialog")
                    }
                }     
            }
        }
    }
}

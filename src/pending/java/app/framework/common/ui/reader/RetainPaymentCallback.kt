/*
 * Handles the payment dialog's result by possibly offering a retain deal. It folds the result into
 * the retain view model's flag and takes any pending action. When that action carries charge info,
 * it opens a RetainDialog built from that info and the action's title and content. If there is no
 * action or no charge info, nothing is shown.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.payment.dialog.RetainDialog

internal class RetainPaymentCallback(private val fragment: ReaderFragment) : (Boolean) -> Unit {

    override fun invoke(retainable: Boolean) {
        val retainViewModel = fragment.retainViewModel
        // Combined with AND, so once retainable is false it stays false no matter what later
        // results arrive.
        retainViewModel.retainable = retainable && retainViewModel.retainable
        // The action is taken whatever the retainable value is, so a later call will not see it
        // again.
        val action = fragment.retainViewModel.consumeAction()
        if (action == null) {
            return
        }

        val retainChargeInfo = action.retainChargeInfo

        if (retainChargeInfo == null) {
            return
        }

        val contentTitle = action.title
        val contentSubTitle = action.content
        // Prices are stored in hundredths and divided by 100 before formatting; for example, a
        // priceValue of 499 becomes 4.99.
        val price = retainChargeInfo.priceValue.toFloat() / 100
        val currencyCode = retainChargeInfo.currencyCode
        val priceText = price.priceFormat(currencyCode)
        val originalPriceText = (retainChargeInfo.originalPrice.toFloat() / 100).priceFormat(currencyCode)

        // The dialog's listener gets the same charge info, so its response can refer to this
        // offer.
        RetainDialog.Factory.create(
            retainChargeInfo.coinNum.toString(),
            retainChargeInfo.premiumNum.toString(),
            retainChargeInfo.badgeText,
            priceText,
            originalPriceText,
            retainChargeInfo.name,
            contentTitle,
            contentSubTitle,
            retainChargeInfo.id,
            retainChargeInfo.retainId.toString()
        ).also { dialog ->
            dialog.listener = RetainDialogCallback(fragment, dialog, retainChargeInfo)
        }.show(fragment.childFragmentManager, "retainDialog")
    }
}

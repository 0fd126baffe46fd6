/*
 * Handles the two buttons of a retain dialog shown from the reader. Confirm hides the retain
 * dialog behind a confirmation dialog, whose primary button brings the retain dialog back and
 * whose secondary button closes both. Cancel opens the payment dialog with the retained offer's
 * id, price, currency and product.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.model.RetainChargeInfo

class RetainDialogCallback(
    private val fragment: ReaderFragment,
    private val dialog: RetainDialog,
    private val paymentInfo: RetainChargeInfo
) : RetainDialog.Listener {
    override fun onConfirm() {
        val confirmFragment = RetainConfirmDialogFragment()
        confirmFragment.listener = object : RetainConfirmDialogFragment.ButtonClickListener {
            override fun onPrimaryClick() {
                confirmFragment.dismiss()
                dialog.setHidden(false)
            }

            override fun onSecondaryClick() {
                confirmFragment.dismiss()
                dialog.dismiss()
            }
        }
        confirmFragment.show(fragment.childFragmentManager, "RetainConfirmDialog")
        // The retain dialog is only hidden, not dismissed, after the confirmation is shown, so
        // onPrimaryClick can bring it back.
        dialog.setHidden(true)
    }

    override fun onCancel() {
        PaymentDialogFragment.PaymentDialogLauncher.create(
            discountId = paymentInfo.id,
            couponId = paymentInfo.price.toString(),
            currencySymbol = paymentInfo.currency,
            paymentFrom = "mine",
            productId = paymentInfo.productId,
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}

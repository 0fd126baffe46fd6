/*
 * Handles the two buttons of a retain dialog shown over a chapter download fragment. Confirm hides
 * the retain dialog and opens a confirmation dialog. That dialog's callback either shows the
 * retain dialog again or dismisses both. Cancel opens a payment dialog built from payInfo. All
 * dialogs go through the fragment's child fragment manager.
 */
package app.framework.common.ui.download

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.model.RetainChargeInfo

class DownloadRetainCallback(
    private val fragment: ChapterDownloadFragment,
    private val dialog: RetainDialog,
    private val payInfo: RetainChargeInfo
) : RetainDialog.Listener {

    override fun onConfirm() {
        val confirmDialogFragment = RetainConfirmDialogFragment()
        confirmDialogFragment.listener = ConfirmCallback(confirmDialogFragment, dialog)
        confirmDialogFragment.show(fragment.childFragmentManager, "RetainConfirmDialog")
        // The retain dialog is hidden rather than dismissed, so the confirmation's primary button
        // can show it again.
        dialog.setHidden(true)
    }

    override fun onCancel() {
        PaymentDialogFragment.newInstance(
            skuId = payInfo.id,
            price = payInfo.priceValue.toString(),
            currencyCode = payInfo.currencyCode,
            sourcePage = "mine",
            retainId = payInfo.retainId
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }

    class ConfirmCallback(
        private val confirm: RetainConfirmDialogFragment,
        private val dialog: RetainDialog
    ) : RetainConfirmDialogFragment.ButtonClickListener {

        override fun onPrimaryClick() {
            confirm.dismiss()
            dialog.setHidden(false)
        }

        /**
         * Closes both the confirmation and the retain dialog.
         */
        override fun onSecondaryClick() {
            confirm.dismiss()
            dialog.dismiss()
        }
    }
}

/*
 * Answers the two choices of a retain dialog: confirming hides that dialog behind a second confirm
 * dialog, and cancelling opens a payment dialog built from the retain charge info. Both new
 * dialogs go on the fragment's child fragment manager.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.model.RetainChargeInfo

class RetainDialogCallback(
    private val fragment: WelvaNoFragment,
    private val retainDialog: RetainDialog,
    private val paymentInfo: RetainChargeInfo
) : RetainDialog.Listener {
    override fun onConfirm() {
        val v =RetainConfirmDialogFragment().apply {
            listener = object : RetainConfirmDialogFragment.ButtonClickListener {
                // Going back restores the hidden retain dialog.
                override fun onPrimaryClick() {
                    dismiss()
                    retainDialog.setHidden(false)
                }

                // Leaving closes both dialogs and finishes the activity that hosts the confirm
                // dialog.
                override fun onSecondaryClick() {
                    dismiss()
                    retainDialog.dismiss()
                    activity?.finish()
                }
            }
        }
        v.show(fragment.childFragmentManager, "RetainConfirmDialog")
        retainDialog.setHidden(true)
    }

    override fun onCancel() {
        // priceValue is passed as text, and the source page is fixed to mine.
        PaymentDialogFragment.newInstance(
            skuId = paymentInfo.id,
            price = paymentInfo.priceValue.toString(),
            currencyCode = paymentInfo.currencyCode,
            sourcePage = "mine",
            retainId = paymentInfo.retainId
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}

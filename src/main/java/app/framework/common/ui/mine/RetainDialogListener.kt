/*
 * Reacts to the two buttons of a retention offer dialog shown from MineFragment. Cancel opens the
 * payment sheet for the offered charge. Confirm stacks a confirmation dialog and hides the
 * retention dialog instead of dismissing it, so RetainConfirmListener can either reveal it again
 * or close both.
 */
package app.framework.common.ui.mine

import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainConfirmDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.model.RetainChargeInfo

/**
 * 留存弹窗监听器
 */
class RetainDialogListener(
    val fragment: MineFragment,
    val dialog: RetainDialog,
    val paymentInfo: RetainChargeInfo
) : RetainDialog.Listener {
    /**
     * The price is passed as text, the retain id ties the payment to this offer, and the source
     * page is fixed to mine.
     */
    override fun onCancel() {
        PaymentDialogFragment.newInstance(
            paymentInfo.id,
            sourcePage = "mine",
            price = paymentInfo.priceValue.toString(),
            currencyCode = paymentInfo.currencyCode,
            retainId = paymentInfo.retainId
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }

    override fun onConfirm() {
        RetainConfirmDialogFragment()
            .apply {
                listener = RetainConfirmListener(this, this@RetainDialogListener.dialog)
            }.show(fragment.childFragmentManager, "RetainConfirmDialog")
        dialog.setHidden(true)
    }

    /**
     * 留存确认弹窗监听器
     */
    class RetainConfirmListener(
        val confirmDialog: RetainConfirmDialogFragment,
        val dialog: RetainDialog
    ) : RetainConfirmDialogFragment.ButtonClickListener {
        /**
         * Going back removes the confirmation and shows the hidden retention dialog again.
         */
        override fun onPrimaryClick() {
            confirmDialog.dismiss()
            dialog.setHidden(false)
        }

        /**
         * Leaving closes the confirmation and the retention dialog together.
         */
        override fun onSecondaryClick() {
            confirmDialog.dismiss()
            dialog.dismiss()
        }
    }
}

/*
 * Dismiss callback for the recharge success dialog; it finishes the fragment's purchase only when
 * invoked with true.
 */
package app.framework.common.ui.payment.dialog

internal class ShowPurchaseSuccessDialogLambda(
    private val fragment: PaymentDialogFragment
) : (Boolean) -> Unit {

    override fun invoke(shouldFinish: Boolean) {
        if (shouldFinish) {
            fragment.finishPurchase(false, false)
        }
    }
}

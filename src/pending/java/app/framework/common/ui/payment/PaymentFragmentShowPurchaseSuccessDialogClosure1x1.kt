package app.framework.common.ui.payment

/**
 * 对应 PaymentFragment.showPurchaseSuccessDialog()
 */
internal class PaymentFragmentShowPurchaseSuccessDialogClosure1x1(
    private val autoBack: Boolean,
    private val paymentFragment: PaymentFragment
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        // Only a successful purchase with autoBack closes the activity; a failure, or success
        // without autoBack, falls through to retry.
        if (autoBack && success) {
            paymentFragment.activity?.finish()
        } else {
            val model = paymentFragment.viewModel()
            // With no pending order, nothing is retried.
            model.pendingOrder?.let {
                model.retryPurchase(it.first, it.second, false)
            }
        }
    }
}

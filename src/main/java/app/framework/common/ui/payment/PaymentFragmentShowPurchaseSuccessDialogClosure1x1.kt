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
        // without autoBack, reloads the selected channel.
        if (autoBack && success) {
            paymentFragment.activity?.finish()
        } else {
            val model = paymentFragment.viewModel
            // The selected channel is loaded again; with none selected nothing happens.
            model.selectedChannel?.let {
                model.selectChannel(it.first, it.second, false)
            }
        }
    }
}

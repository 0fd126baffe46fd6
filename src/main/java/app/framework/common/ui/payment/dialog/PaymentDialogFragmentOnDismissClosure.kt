package app.framework.common.ui.payment.dialog

/**
 * Placeholder dismiss callback; the flag is ignored.
 */
internal object PaymentDialogFragmentOnDismissClosure : (Boolean) -> Unit {

    // Default dismiss callback; does nothing.
    override fun invoke(dismissed: Boolean) {
    }
}

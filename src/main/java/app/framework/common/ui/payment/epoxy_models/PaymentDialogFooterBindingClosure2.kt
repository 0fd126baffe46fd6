/*
 * Function object used as the lazy initializer of the footer binding. Each invocation inflates
 * ViewAllHeaderBinding and attaches it to the given footer.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ViewAllHeaderBinding

internal class PaymentDialogFooterBindingClosure2(
    private val context: Context,
    private val footer: PaymentDialogFooter
) : () -> ViewAllHeaderBinding {

    override fun invoke(): ViewAllHeaderBinding =
        ViewAllHeaderBinding.inflate(
            LayoutInflater.from(context),
            footer,
            true
        )
}

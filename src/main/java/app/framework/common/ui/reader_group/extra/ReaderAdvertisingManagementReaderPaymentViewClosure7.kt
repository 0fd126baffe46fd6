/*
 * On a layout change, reapplies the payment theme to the binding and passes the layout to the
 * dialog controller, in both cases using the layout captured at construction rather than the
 * argument.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.ui.binding.PaymentBinding
import reader.text.TextLayout

internal class ReaderAdvertisingManagementReaderPaymentViewClosure7(
    private val context: Context,
    private val layout: TextLayout,
    private val binding: PaymentBinding,
    private val controller: ReaderPaymentDialogController,
) : (TextLayout) -> Unit {
    override fun invoke(it: TextLayout) {
        ReaderAdvertisingManagement.applyPaymentTheme(context, layout, binding)
        controller.setLayout(layout)
    }
}

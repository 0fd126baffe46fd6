package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.widget.FrameLayout

class PaymentDialogFooter(context: Context) : FrameLayout(context) {

    /**
     * Inflation waits until binding is first read, and the closure attaches the layout to this
     * footer.
     */
    private val binding by lazy(
        PaymentDialogFooterBindingClosure2(
            context,
            this
        )
    )

    var listener: (() -> Unit)? = null
}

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

    init {
        // Reading binding inflates the layout into this footer; a tap on it calls the listener
        // set at that time.
        binding.root.setOnClickListener { listener?.invoke() }
    }
}

package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer

// Shared consumer for several call sites; [id] tells them apart, each forwards the value to [block].
class PaymentDialogConsumer(val id: Int, val block: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        block(t)
    }
}

/*
 * Wraps one lambda as both an Rx Function and a Consumer, also holding an integer kind; accept
 * ignores the lambda's return value.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 *  Paymentc中的Rx体系适配
 */
class PaymentRxAdapter(val kind: Int, val lambda: (Any) -> Any) : Consumer<Any>,
    Function<Any, Any> {

    override fun apply(t: Any): Any {
        return lambda(t)
    }

    override fun accept(t: Any) {
        lambda(t)
    }
}

/*
 * Wraps one lambda as both an Rx Function and a Consumer: apply returns its result, and accept
 * runs it and discards the result.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class PaymentMapper(val tag: (Any) -> Any) : Function<Any, Any>, Consumer<Any> {
        override fun apply(t: Any): Any {
            return tag(t)
        }

        override fun accept(t: Any) {
            tag(t)
        }
}

/*
 * Lets one lambda serve as both an RxJava Consumer and Function: accept drops handler's result,
 * apply returns it, and type never changes which call runs.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class PaymentLambdaAdapter<T>(
    private val type: Int,
    private val handler: (T) -> Any?
) : Consumer<T>, Function<T, Any?> {

    override fun accept(t: T) {
        when (type) {
            0 -> handler(t)
            else -> handler(t)
        }
    }

    override fun apply(t: T & Any): Any? = when (type) {
        0 -> handler(t)
        1 -> handler(t)
        else -> handler(t)
    }
}

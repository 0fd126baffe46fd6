/*
 * Wraps a Kotlin lambda as an RxJava Consumer; both branches on type pass the item to handler and
 * discard its return value.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer

class PaymentConsumerAdapter<T>(
    private val type: Int,
    private val handler: (T) -> Any?
) : Consumer<T> {

    override fun accept(t: T) {
        when (type) {
            0 -> handler(t)
            else -> handler(t)
        }
    }
}

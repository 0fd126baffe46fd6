/*
 * Adapts a lambda to an RxJava Function; every type value calls handler the same way and returns
 * its result.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Function

class PaymentFetchAdapter<T, R>(
    private val type: Int,
    private val handler: (T) -> R
) : Function<T, R> {
    override fun apply(t: T & Any): R = when (type) {
        0 -> handler(t)
        1 -> handler(t)
        else -> handler(t)
    }
}

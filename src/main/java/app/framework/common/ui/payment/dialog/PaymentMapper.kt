/*
 * Wraps a mapping lambda as an RxJava Function; both type branches return mapper's result
 * unchanged.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Function

class PaymentMapper<T, R>(
    private val type: Int,
    private val mapper: (T) -> R,
) : Function<T, R> {
    override fun apply(t: T & Any): R = when (type) {
        0 -> mapper(t)
        else -> mapper(t)
    }
}

/*
 * Rx Consumer that passes every received value unchanged to the wrapped action.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Consumer

/**
 *  Payment模块的响应回调
 */
class PaymentCallback(val kind: Int, val action: (Any) -> Unit) : Consumer<Any> {

    override fun accept(input: Any) {
        action(input)
    }
}

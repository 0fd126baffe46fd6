/*
 * Rx Consumer that runs the given lambda on each received value.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Consumer

class ScreenConsumer(val kind: Int, val lambda: (Any) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        lambda(t)
    }
}

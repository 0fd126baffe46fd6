/*
 * RxJava Consumer that passes every value it receives, null included, to the handler; both
 * branches of the type switch forward it unchanged.
 */
package app.framework.common.ui.home

import io.reactivex.functions.Consumer

class HomeConsumer(private val type: Int, private val handler: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            // ensureViewListener callback
            0 -> {
                handler(value)
            }
            else -> {
                handler(value)
            }
        }
    }
}

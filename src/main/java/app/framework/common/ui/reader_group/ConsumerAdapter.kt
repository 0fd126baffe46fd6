package app.framework.common.ui.reader_group

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to the Consumer interface.
 */
class ConsumerAdapter(private val type: Int, val handler: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(any: Any?) {
        // Every type forwards the value to the handler unchanged.
        handler(any)
    }
}

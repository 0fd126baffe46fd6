/*
 * Adapts a Kotlin callback to an RxJava Consumer. Both tag branches pass the emitted item to the
 * same callback unchanged.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class ReaderConsumer2 internal constructor(
    private val _tag: Int,
    private val callback: (Any?) -> Unit,
) : Consumer<Any> {
    override fun accept(it: Any?) {
        when (_tag) {
            0 -> {
                callback(it)
            }
            else -> {
                callback(it)
            }
        }
    }
}

/*
 * Adapts a Kotlin callback to an RxJava Consumer. The tag selects one of three branches, and each
 * branch passes the emitted item to the callback unchanged.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

internal class ReaderDispatchConsumer(
    private val _tag: Int,
    private val callback: (Any?) -> Unit,
) : Consumer<Any> {
    override fun accept(it: Any?) {
        when (_tag) {
            0 -> {
                callback(it)
            }
            in 1..5 -> {
                callback(it)
            }
            else -> {
                callback(it)
            }
        }
    }
}

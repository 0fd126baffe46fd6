/*
 * Adapts a Kotlin lambda to an Rx Consumer by passing each received item straight to it.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class ReaderConsumer(kind: Int, block: (Any) -> Unit) : Consumer<Any> {

    private val block: (Any) -> Unit = block

    override fun accept(t: Any) {
        block(t)
    }
}

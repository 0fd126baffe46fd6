package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

/**
 * Consumer that hands each value to the function it wraps; kind is the caller's tag and does not
 * change what it does (as with ReaderRxAdapter, which wraps untyped functions).
 */
class ReaderCallbackDispatcher<T : Any>(private val kind: Int, private val block: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        block(value)
    }
}

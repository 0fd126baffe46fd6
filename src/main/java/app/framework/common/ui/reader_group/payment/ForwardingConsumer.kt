package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Consumer

// kind tells the call sites apart; every branch forwards to the callback.
class ForwardingConsumer<T>(val kind: Int, val callback: Function1<T, Unit>) : Consumer<T> {
    /**
     * Both branches call the callback, so kind never changes behaviour.
     */
    override fun accept(t: T) = when (kind) {
        0 -> callback.invoke(t)
        else -> callback.invoke(t)
    }
}

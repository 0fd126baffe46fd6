package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Consumer

// kind tells the call sites apart; every branch forwards to the callback.
class ForwardingErrorConsumer(val kind: Int, val callback: Function1<Throwable, Unit>) :
    Consumer<Throwable> {
    /**
     * Both branches call the callback, so kind only labels the call site.
     */
    override fun accept(t: Throwable) = when (kind) {
        0 -> callback.invoke(t)
        else -> callback.invoke(t)
    }
}

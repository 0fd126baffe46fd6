package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Function

// kind tells the call sites apart; every branch maps through the callback.
class MappingFunction<F, T>(val kind: Int, val callback: Function1<F, T>) : Function<F, T> {
    /**
     * All three branches call the same callback; kind has no effect on the result.
     */
    override fun apply(t: F & Any): T = when (kind) {
        0 -> callback.invoke(t)
        1 -> callback.invoke(t)
        else -> callback.invoke(t)
    }
}

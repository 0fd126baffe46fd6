package app.framework.common.ui.payment

import io.reactivex.functions.Function

/** Maps each value through [function]; all [variant]s behave the same. */
class FunctionMapper<T, R>(
    @JvmField val variant: Int,
    @JvmField val function: Function1<T, R?>
) : Function<T, R?> {
    override fun apply(
        t: T & Any
    ): R? {
        // A null returned by function is passed on as is, because the declared result type is R?.
        return function.invoke(t)
    }
}

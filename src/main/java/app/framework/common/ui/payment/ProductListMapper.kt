package app.framework.common.ui.payment

import io.reactivex.functions.Function

/** Maps each value through [funciton]; all [variant]s behave the same. */
class ProductListMapper<T, R>(
    @JvmField val variant: Int,
    @JvmField val funciton: Function1<T, R>
) : Function<T, R> {
    /**
     * Unlike FunctionMapper, the declared result type here is R, not R?.
     */
    override fun apply(t: T & Any): R =
        funciton.invoke(t)
}

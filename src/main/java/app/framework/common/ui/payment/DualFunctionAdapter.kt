package app.framework.common.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Uses [function] both as a consumer and as a mapper; all [variant]s behave the same. */
class DualFunctionAdapter<T, R>(
    @JvmField val variant: Int,
    @JvmField val function: Function1<T, R?>
) : Function<T, R?>, Consumer<T> {
    override fun accept(t: T) {
        // Runs function only for its side effects and discards whatever value it returns.
        function.invoke(t)
    }

    override fun apply(t: T & Any): R? {
        return function.invoke(t)
    }
}

package app.framework.common.ui.payment

import io.reactivex.functions.Consumer

/** Forwards every accepted value to [function]; all [variant]s behave the same. */
class FunctionConsumer<T>(
    @JvmField val variant: Int,
    @JvmField val function: Function1<T, Unit>
) : Consumer<T> {
    override fun accept(t: T) {
        // Any exception thrown by function reaches the caller unchanged, since nothing here
        // catches it.
        function.invoke(t)
    }
}

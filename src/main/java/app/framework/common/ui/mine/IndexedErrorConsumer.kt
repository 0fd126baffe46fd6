package app.framework.common.ui.mine

import io.reactivex.functions.Consumer

/**
 * accept ignores index and forwards every value to callback.
 */
class IndexedErrorConsumer<T>(
    val index: Int,
    val callback: (T) -> Unit
): Consumer<T> {
    override fun accept(e: T) {
        // Every index hands the value to the callback unchanged.
        callback(e)
    }
}

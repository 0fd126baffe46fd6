package app.framework.common.ui.rewards

import io.reactivex.Single

import io.reactivex.functions.Function

/**
 * For any type other than 0, a callback result that is not a Single throws
 * ClassCastException.
 */
class SwitchedFunction(
    private val type: Int,
    private val callback: (Any?) -> Any?
) : Function<Any?, Any?> {
    override fun apply(
        error: Any
    ): Any? {
        return when (type) {
            0 -> {
                callback(error)
            }
            else -> {
                callback(error) as Single<*>
            }
        }
    }
}

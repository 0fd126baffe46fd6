package app.framework.common.ui.rewards

import io.reactivex.Single

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * accept ignores the callback result for all types. In apply, type 0 returns the callback result
 * as is. Types 1 and above cast it to Single, and any other result throws
 * ClassCastException.
 */
class SwitchedConsumerFunction(
  private val type: Int,
  private val callback: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(data: Any?) {
        when (type) {
            0 -> {
                callback.invoke(data)
            }
            1 -> {
                callback.invoke(data)
            }
            else -> {
                callback.invoke(data)
            }
        }
    }

    override fun apply(
        error: Any
    ): Any? {
        return when (type) {
            0 -> {
                callback(error)
            }
            1 -> {
                callback(error) as Single<*>
            }
            else -> {
                callback(error) as Single<*>
            }
        }
    }
}

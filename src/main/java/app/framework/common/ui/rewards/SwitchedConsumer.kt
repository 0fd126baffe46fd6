/*
 * Consumer that hands each item to the callback and drops its result. Both branches of the type
 * check make the same call.
 */
package app.framework.common.ui.rewards

import io.reactivex.functions.Consumer

class SwitchedConsumer(
  private val type: Int,
  private val callback: (Any?) -> Any?
) : Consumer<Any?> {
    override fun accept(
        data: Any?
    ) {
        when (type) {
            0 -> {
                callback.invoke(data)
            }
            else -> {
                callback.invoke(data)
            }
        }
    }
}

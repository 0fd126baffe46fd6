/*
 * Adapts a Kotlin function into an RxJava Consumer, dropping the function's return value.
 */
package app.framework.common.ui.rewards

import io.reactivex.functions.Consumer

class CallbackConsumer(
  private val callback: (Any?) -> Any?
) : Consumer<Any?> {
  override fun accept(result: Any?) {
    callback(result)
  }
}

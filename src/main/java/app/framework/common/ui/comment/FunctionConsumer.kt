/*
 * Adapts a Kotlin lambda to an RxJava Consumer; both branches of the type switch invoke it
 * identically.
 */
package app.framework.common.ui.comment

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val type: Int,
    private val function: (Any) -> Unit
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            0 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}

/*
 * Adapts a Kotlin lambda to RxJava's Function, returning whatever the lambda returns.
 */
package app.framework.common.ui.comment

import io.reactivex.functions.Function

class MapFunction(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function.invoke(t)
    }
}

package app.framework.common.ui.comment

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// The type only tells the call sites apart; every one of them invokes the wrapped function.
class LambdaFunctionAdapter(
    private val type: Int,
    private val function: (Any) -> Any,
) : Function<Any, Any>, Predicate<Any> {
    override fun apply(t: Any): Any {
        return function.invoke(t)
    }

    override fun test(t: Any): Boolean {
        // As a predicate, the function must return a Boolean, or the cast throws.
        return function.invoke(t) as Boolean
    }
}

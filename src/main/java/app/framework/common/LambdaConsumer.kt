package app.framework.common

/**
 * Forwards consumer and mapping callbacks to the wrapped function [f].
 */
class LambdaConsumer(val type: Int, val f: (Any?) -> Any?) :
    io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?> {
    /**
     * accept drops the result of f; apply returns it, so one wrapper serves both interfaces.
     */
    override fun accept(o: Any?) {
        f(o)
    }

    override fun apply(o: Any): Any? {
        return f(o)
    }
}

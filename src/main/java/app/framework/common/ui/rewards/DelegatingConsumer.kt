/*
 * Wraps one function as both an RxJava Consumer and Function: accept drops its result, apply
 * returns it.
 */
package app.framework.common.ui.rewards

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class DelegatingConsumer(
    private val callback: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(data: Any?){
        callback.invoke(data)
    }

    override fun apply(error: Any): Any? {
        return callback(error)
    }
}

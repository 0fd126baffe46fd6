/*
 * Lets one Kotlin lambda act as an RxJava Consumer, Function or Predicate. apply and test cast the
 * lambda's result, so a wrong return type throws ClassCastException.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class KotlinFunctionAdapter(
    private val callback: (Any?) -> Any?,
) : Consumer<Any>, Function<Any, List<*>>,
    Predicate<Any> {

    override fun accept(t: Any) {
        callback(t)
    }

    override fun apply(t: Any): List<*> {
        return callback(t) as List<*>
    }

    override fun test(t: Any): Boolean {
        return callback(t) as Boolean
    }
}

/*
 * Adapts one Kotlin lambda to three RxJava callback interfaces, so one object can stand wherever a
 * Consumer, Function or Predicate is expected. All three methods pass their argument to function
 * and differ only in what they do with its result.
 */
package app.framework.common.ui.bookdetail

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Wraps [function] as a [Consumer], [Function] or [Predicate]; [index] tells which call site created the wrapper.
 */
class FunctionAdapter(@JvmField val index: Int, @JvmField val function: (t: Any?) -> Any?): Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {
    /**
     * Drops the lambda's result. Every branch, including else, makes the same call, so the outcome
     * does not depend on index.
     */
    override fun accept(t: Any?) {
        when(index) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            9 -> function(t)
            10 -> function(t)
            11 -> function(t)
            12 -> function(t)
            13 -> function(t)
            14 -> function(t)
            15 -> function(t)
            16 -> function(t)
            17 -> function(t)
            18 -> function(t)
            19 -> function(t)
            20 -> function(t)
            21 -> function(t)
            22 -> function(t)
            23 -> function(t)
            24 -> function(t)
            25 -> function(t)
            26 -> function(t)
            27 -> function(t)
            28 -> function(t)
            else -> function(t)
        }
    }

    /**
     * Returns the lambda's result unchanged, and as in accept, every branch makes the same call
     * for any index.
     */
    override fun apply(t: Any): Any? {
        return when(index) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            10 -> function(t)
            11 -> function(t)
            12 -> function(t)
            13 -> function(t)
            else -> function(t)
        }
    }

    /**
     * The lambda must return a Boolean: a null or non-Boolean result makes the cast throw instead
     * of yielding false.
     */
    override fun test(t: Any): Boolean {
        return when(index) {
            else -> function(t) as Boolean
        }
    }
}

/*
 * Adapts a Kotlin function to both the Rx Function and Predicate interfaces, so one instance can
 * serve as a map step or as a filter.
 */
package com.elritix.data

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Shared adapter: caseIndex picks which wrapped function call this instance stands for.
class SwitchDispatchMapper(
    val caseIndex: Int,
    val mapper: Function1<Any?, Any?>
) : Function<Any?, Any?>, Predicate<Any?> {

    /**
     * The mapper's result is cast to Boolean, so a mapper that returns anything else throws
     * ClassCastException when used as a predicate.
     */
    override fun test(value: Any): Boolean {
        return this.mapper(value) as Boolean
    }

    /**
     * There is no branch for 9, but the else branch makes the same call. Every index therefore
     * invokes the mapper, and a null result is passed through.
     */
    override fun apply(value: Any): Any? {
        return when (caseIndex) {
            0 -> mapper(value)
            1 -> mapper(value)
            2 -> mapper(value)
            3 -> mapper(value)
            4 -> mapper(value)
            5 -> mapper(value)
            6 -> mapper(value)
            7 -> mapper(value)
            8 -> mapper(value)
            10 -> mapper(value)
            11 -> mapper(value)
            12 -> mapper(value)
            13 -> mapper(value)
            else -> mapper(value)
        }
    }
}

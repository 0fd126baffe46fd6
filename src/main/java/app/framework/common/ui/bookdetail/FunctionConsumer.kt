/*
 * Adapts a Unit-returning Kotlin lambda to RxJava's Consumer so it can be used wherever a Consumer
 * is expected.
 */
package app.framework.common.ui.bookdetail

import io.reactivex.functions.Consumer

/**
 * Wraps [function] as a [Consumer]; [index] tells which call site created the wrapper.
 */
class FunctionConsumer(@JvmField val index: Int, @JvmField val function: (t: Any?) -> Unit): Consumer<Any?> {
    /**
     * Passes each item to function. Every branch, including else, makes the same call, so index
     * has no effect on what runs, and any exception the lambda throws propagates to the caller.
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
}

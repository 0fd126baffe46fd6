package app.framework.common

import nd.g_2
import nd.i_2
import nd.k_2

// index tells the call sites apart; every one of them forwards straight to callback
class ThrowableConsumer<T>(private val index: Int, private val callback: (Any?) -> T) : g_2<Any?>, i_2<Any?>, k_2<Any?, T> {
    override fun accept(value: Any?) {
        callback(value)
    }

    override fun apply(value: Any?): T = callback(value)

    /**
     * callback must return a Boolean here; any other result fails the cast.
     */
    override fun test(value: Any?): Boolean = callback(value) as Boolean
}

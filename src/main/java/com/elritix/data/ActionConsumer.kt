/*
 * Adapts a Kotlin function to an RxJava Consumer: each accepted value goes to func and the result
 * is dropped, whatever index holds.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class ActionConsumer(val index: Int, val func: (Any?) -> Any?) :
    Consumer<Any?> {
    override fun accept(p0: Any?) {
        when (index) {
            0 -> func.invoke(p0)
            else -> {
                func.invoke(p0)
            }
        }
    }
}
